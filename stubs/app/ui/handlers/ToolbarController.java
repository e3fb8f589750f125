// Stand-in (compile only) for appcompat's ToolbarActionBar as ResponseHandler's library kind reads it.
package app.ui.handlers;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarController {
    public ToolbarWrapper toolbarWrapper;
    public Window.Callback windowCallback;

    public static class ToolbarWrapper {
        public Toolbar toolbar;
    }
}
