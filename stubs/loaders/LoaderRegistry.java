// Stand-in (compile only) for a Glide model-loader internal named by the library kinds of TextViewHelperState.
package loaders;

public class LoaderRegistry {
    public Loader build(Class modelClass, Class dataClass) {
        return null;
    }
}
