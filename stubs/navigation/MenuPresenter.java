// Stand-in (compile only) for material's NavigationBarMenuView as ClickActionListener's library default kind reads it.
package navigation;

import menu.MenuItemImpl;

public class MenuPresenter {
    public Menu menu;
    public Object presenter;

    public static class Menu {
        public boolean performItemAction(MenuItemImpl item, Object presenter, int flags) {
            return false;
        }
    }
}
