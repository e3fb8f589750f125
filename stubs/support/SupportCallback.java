// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package support;

public interface SupportCallback {
    void onDismiss();
}
