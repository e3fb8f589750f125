// Stand-in (compile only) for core AccessibilityNodeInfoCompat, as app/ui2/NestedScrollViewAccessibilityDelegate uses it.
package p0;

import android.view.accessibility.AccessibilityNodeInfo;

public class i_2 {
    public AccessibilityNodeInfo a;

    public void i(CharSequence className) {
    }

    public void k(boolean scrollable) {
    }

    public void b(d_2 action) {
    }
}
