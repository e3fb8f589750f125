// Stand-in (compile only) for an appcompat menu internal named by the library kinds of ErrorHandler / ResponseHandler / ClickActionListener.
package menu;

public class CascadingMenuInfo {
    public MenuBuilder menu;
}
