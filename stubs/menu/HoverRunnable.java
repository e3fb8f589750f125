// Stand-in (compile only) for an appcompat menu internal named by the library kinds of ErrorHandler / ResponseHandler / ClickActionListener.
package menu;

public class HoverRunnable implements Runnable {
    public HoverRunnable(Object owner, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu, int kind) {
    }

    @Override
    public void run() {
    }
}
