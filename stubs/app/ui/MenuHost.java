// Stand-in (compile only) for an appcompat internal named by the library kinds of ErrorHandler / ClickActionListener / TagClickListener.
package app.ui;

import android.view.View;
import android.view.Window;

public class MenuHost {
    public View view;
    public CharSequence menuItem;
    public Window.Callback windowCallback;
    public boolean menuEnabled;
}
