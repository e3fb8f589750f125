// Stand-in (compile only) for an appcompat menu internal named by the library kinds of ErrorHandler / ResponseHandler / ClickActionListener.
package menu;

public class MenuItemImpl {
    public int itemId;

    public boolean collapseActionView() {
        return false;
    }

    public void setChecked(boolean checked) {
    }
}
