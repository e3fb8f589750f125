// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package support;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class ActionMenuHandler {
    public MenuModel menu;
    public MenuPresenterCallback callback;
    public int openSubMenuId;
}
