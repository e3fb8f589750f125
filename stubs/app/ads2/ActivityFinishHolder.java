// Stand-in (compile only) for the Google Mobile Ads overlay host that the inlined ad code in app/ads2 and ClickActionListener (action 18) reads.
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.adcore.OverlayDisplayOptions;

import com.google.android.gms.internal.ads.tx;

public class ActivityFinishHolder {
    public int state;
    public Activity activity;
    public Context context;
    public tx adView;
    public OverlayConfig overlayConfig;

    public static class OverlayConfig {
        public OverlayDisplayOptions displayOptions;
    }
}
