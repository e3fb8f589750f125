// Stand-in (compile only) for core AccessibilityDelegateCompat, as app/ui2/NestedScrollViewAccessibilityDelegate extends it.
package o0;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import p0.i_2;

public class b_2 {
    public View.AccessibilityDelegate a;

    public void c(View host, AccessibilityEvent event) {
    }

    public void d(View host, i_2 info) {
    }

    public boolean g(View host, int action, Bundle arguments) {
        return false;
    }
}
