package app.activity.callbacks;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads FileDetailsActivity's banner once the delay it is posted with has passed.
 */
public final class BannerLoadRunnable implements Runnable {
    public final AdView adView;

    public BannerLoadRunnable(Activity activity, FrameLayout container, AdView adView, int kind) {
        this.adView = adView;
    }

    @Override
    public void run() {
        // A new default request is built on every run, so each time this runnable is posted it
        // starts a fresh load.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
