// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package message;

public class MessageBarHolder {
}
