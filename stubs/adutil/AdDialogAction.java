// Stand-in (compile only) for a Google Mobile Ads internal named by the library kinds of ActionDialogListener.
package adutil;

public interface AdDialogAction {
    void perform();
}
