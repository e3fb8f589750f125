/*
 * AdMob interstitial load callback that only writes to the log. A failure logs the LoadAdError and
 * a success logs a completion message; the delivered InterstitialAd is not stored by this class.
 */
package app.activity.callbacks;

import android.util.Log;

import com.elvetor.app.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdListener extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("MyTag", "loadAdError: " + loadAdError.toString());
    }

    public void onAdLoaded(InterstitialAd ad) {
        Log.d("MyTag", "AdMob InterstitialAd Initialization Completed.");
    }
}
