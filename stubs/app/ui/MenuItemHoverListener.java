// Stand-in (compile only) for an appcompat internal named by the library kinds of ErrorHandler / ClickActionListener / TagClickListener.
package app.ui;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface MenuItemHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}
