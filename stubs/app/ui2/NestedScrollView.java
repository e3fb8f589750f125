// Stand-in (compile only) for core NestedScrollView as its inlined accessibility delegate
// (app/ui2/NestedScrollViewAccessibilityDelegate) reaches into it: the package-private
// getScrollRange() and the shrunk smoothScrollBy(dx, dy, 250, true) named u.
package app.ui2;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    /**
     * Always 0 here; core NestedScrollView gives the child's overflow past the viewport.
     */
    public int getScrollRange() {
        return 0;
    }

    public void u(int dx, int dy, boolean withNestedScrolling) {
    }
}
