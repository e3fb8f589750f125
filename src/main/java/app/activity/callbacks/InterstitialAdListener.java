package app.activity.callbacks;

import android.util.Log;

import com.elvetor.app.activity.MainActivity;

/**
 * Interstitial load callbacks; both only log, and the loaded ad is not kept.
 */
public final class InterstitialAdListener extends z4.b_2 {
    public final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void n(n4.l_2 loadAdError) {
        Log.d("MyTag", "loadAdError: " + loadAdError.toString());
        int defaultIndex = MainActivity.DEFAULT_INDEX;
    }

    public void o(Object ad) {
        z4.a_2 interstitialAd = (z4.a_2) ad;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Log.d("MyTag", "AdMob InterstitialAd Initialization Completed.");
    }
}
