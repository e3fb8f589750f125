// Stand-in (compile only) for androidx.webkit's WebMessageCompat, as TextViewHelperState's library kinds build it.
package messaging;

public class MessageData {
    public int type;
    public Object payload;

    public MessageData(String data, Object[] ports) {
    }

    public MessageData(byte[] data, Object[] ports) {
    }
}
