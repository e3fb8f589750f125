// Stand-in (compile only) for an appcompat internal named by the library kinds of ErrorHandler / ClickActionListener / TagClickListener.
package app.ui.handlers;

import android.view.Window;

public class ToolbarActionHost {
    public Window.Callback windowCallback;
}
