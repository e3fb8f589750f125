// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package ui;

public interface WidgetCallback {
    void onCodeReceived(int code);
}
