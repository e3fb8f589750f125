// Stand-in (compile only) for appcompat's Toolbar menu-item relay read by ErrorHandler's library kind 6.
package callbacks;

import app.ui.MenuItemClickListener;

public class ToolbarClickRelay implements MenuItemClickListener {
    public Object owner;
}
