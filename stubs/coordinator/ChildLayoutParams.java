// Stand-in (compile only) for CoordinatorLayout.LayoutParams as TextViewHelperState's library insets kind reads it.
package coordinator;

import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
