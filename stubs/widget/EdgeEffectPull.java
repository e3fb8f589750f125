// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package widget;

import android.widget.EdgeEffect;

public final class EdgeEffectPull {
    /**
     * Empty body, unlike EdgeEffect.onPull, which records the pull.
     */
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
    }
}
