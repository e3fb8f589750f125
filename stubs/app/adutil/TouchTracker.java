// Stand-in (compile only) for the Google Mobile Ads touch tracker used by app/ads2/TouchInterceptLayout.
package app.adutil;

import android.content.Context;
import android.view.MotionEvent;

public class TouchTracker {
    public String trackingId;
    public String placementId;
    public String packageId;

    public TouchTracker(Context context) {
    }

    public void track(MotionEvent event) {
    }
}
