// Stand-in (compile only) for an appcompat menu internal named by the library kinds of ErrorHandler / ResponseHandler / ClickActionListener.
package menu;

public interface MenuPresenterCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onMenuChanged(MenuModel menu);
}
