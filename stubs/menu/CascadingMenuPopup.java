// Stand-in (compile only) for an appcompat menu internal named by the library kinds of ErrorHandler / ResponseHandler / ClickActionListener.
package menu;

import android.os.Handler;

import java.util.List;

public class CascadingMenuPopup {
    public Handler handler;
    public List shownMenus;
}
