// Stand-in (compile only) for material's NavigationBarItemView read by ClickActionListener's library default kind.
package navigation;

import menu.MenuItemImpl;

public interface MenuItemView {
    MenuItemImpl getItemData();
}
