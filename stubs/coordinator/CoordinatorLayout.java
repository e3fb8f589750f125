// Stand-in (compile only) for CoordinatorLayout as TextViewHelperState's library insets kind
// reaches into it under shrunk field names (N = last insets, O = draw status bar background).
package coordinator;

import android.content.Context;

import compat.WindowInsetsWrapper;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public WindowInsetsWrapper N;
    public boolean O;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
