// Stand-in (compile only) for appcompat's MenuBuilder.Callback, which both ErrorHandler (kind 6 and
// default, over MenuBuilder) and ResponseHandler (ToolbarActionBar kind, over MenuModel) implement:
// each implements the overloads for its own menu type.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    default void onMenuModeChange(MenuBuilder menu) {
    }

    default boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    default void togglePanel(MenuModel menu) {
    }
}
