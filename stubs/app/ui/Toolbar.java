// Stand-in (compile only) for appcompat's Toolbar as ErrorHandler's and ClickActionListener's
// library kinds reach into it under shrunk field names (A = menu view, j0 = menu host helper,
// l0 = menu item click listener, r0 = menu builder callback, p0 = expanded menu presenter).
package app.ui;

import androidx.fragment.app.d0_2;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;

public class Toolbar {
    public ActionMenuView A;
    public MenuHostHelper j0;
    public ToolbarMenuListener l0;
    public MenuCallback r0;
    public ToolbarMenuHelper p0;

    public static class MenuHostHelper {
        public CopyOnWriteArrayList<d0_2> C;

        public boolean I() {
            return false;
        }
    }
}
