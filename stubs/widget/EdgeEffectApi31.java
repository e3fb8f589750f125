// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package widget;

import android.widget.EdgeEffect;

public final class EdgeEffectApi31 {
    /**
     * Always 0 in this stub, unlike EdgeEffect.getDistance.
     */
    public static float getDistance(EdgeEffect effect) {
        return 0f;
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return 0f;
    }
}
