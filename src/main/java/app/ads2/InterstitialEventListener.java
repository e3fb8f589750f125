/*
 * Holds an ActivityFinishHolder and, whenever callback Z fires, calls j0 on that holder's adView.
 * All four arguments are ignored, and nothing happens while adView is null.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ny;
import com.google.android.gms.internal.ads.tx;

public final class InterstitialEventListener implements ny {
    public final ActivityFinishHolder adHost;

    public InterstitialEventListener(ActivityFinishHolder activityFinishHolder) {
        this.adHost = activityFinishHolder;
    }

    @Override
    public final void Z(String message, int code, String detail, boolean flag) {
        tx adView = this.adHost.adView;
        if (adView != null) {
            adView.j0();
        }
    }
}
