// Stand-in (compile only) for appcompat's ActionMenuView as ErrorHandler's library kinds reach into
// it under shrunk field names (d0 = click listener, V = menu callback, T = presenter).
package app.ui;

import menu.MenuCallback;

public class ActionMenuView {
    public MenuItemClickListener d0;
    public MenuCallback V;
    public OverflowPresenter T;
}
