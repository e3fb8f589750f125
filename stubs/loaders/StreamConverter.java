// Stand-in (compile only) for a Glide model-loader internal named by the library kinds of TextViewHelperState.
package loaders;

public interface StreamConverter {
    Class getDataType();

    Object createStream(byte[] data);
}
