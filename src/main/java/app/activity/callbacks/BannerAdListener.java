/*
 * Forwards AdMob banner listener callbacks according to mode. Modes 0 and 1 serve the file and
 * post details screens: a load failure hides the ad container, the spacer view and a bottom spacer
 * on the activity, while load and click only log. Every other mode, set to 2 by the
 * single-argument constructor, first passes a value from the target to its c.T on load and on
 * failure, then hands each callback to delegate while holding lock.
 */
package app.activity.callbacks;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.PostDetailsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.e2_2;
import app.ads.x1;

public final class BannerAdListener extends AdListener {
    /**
     * 0 selects the file details screen, 1 the post details screen, and any other value the
     * forwarding path that casts target to e2_2.
     */
    public final int mode;
    public final Object target;
    /**
     * In mode 2 this is a private monitor made in the constructor, and every read of delegate on
     * the forwarding path is synchronized on it.
     */
    public final Object lock;
    /**
     * No constructor sets this in mode 2, so it starts null and each forwarding branch skips the
     * call until it is assigned; any non-null value must be an AdListener because of the casts.
     */
    public Object delegate;


    /**
     * Sets up the forwarding mode; delegate has to be assigned through the public field before
     * callbacks reach another listener.
     */
    public BannerAdListener(e2_2 target) {
        this.mode = 2;
        this.target = target;
        this.lock = new Object();
    }

    /**
     * For modes 0 and 1, lock holds the ad container and delegate the spacer view, so the casts in
     * onAdFailedToLoad() depend on this constructor.
     */
    public BannerAdListener(AppCompatActivity activity, FrameLayout adContainer, View adSpace, int mode) {
        this.mode = mode;
        this.target = activity;
        this.lock = adContainer;
        this.delegate = adSpace;
    }


    /**
     * Modes 0 and 1 fall through their empty cases and do nothing; other modes pass the event to
     * delegate if one is set.
     */
    public void onAdClosed() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdClosed();
                    return;
                }
            case 0:
            case 1:
        }
        return;
    }

    /**
     * On the forwarding path, c.T receives the value from i.n() before delegate hears of the
     * failure. Mode 0 sets the container, the spacer and downSpaceView to GONE, so they take no
     * layout space; mode 1 falls out of the switch and does the same with bottomSpace.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            default:
                // Stays null when target.i is null or the remote call throws, and null is then
                // what c.T receives.
                x1 adInfo = null;
                if (((e2_2) target).i != null)
                    try {
                        adInfo = ((e2_2) target).i.n();
                    } catch (RemoteException e) {
                        // The RemoteException is only logged, so c.T and delegate still run with
                        // adInfo left null.
                        y4.g_2.i("#007 Could not call remote method.", e);
                    }
                ((e2_2) target).c.T(adInfo);
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdFailedToLoad(loadAdError);
                    return;
                }
            case 0:
                Log.d("MyTag", "AdMob BannerAd Failed To Load: " + loadAdError);
                ((FrameLayout) lock).setVisibility(View.GONE);
                ((View) delegate).setVisibility(View.GONE);
                ((FileDetailsActivity) target).downSpaceView.setVisibility(View.GONE);
                return;
            // Falls through to the code after the switch, the post details counterpart of the mode
            // 0 branch.
            case 1:
        }
        Log.d("MyTag", "AdMob BannerAd Failed To Load: " + loadAdError);
        ((FrameLayout) lock).setVisibility(View.GONE);
        ((View) delegate).setVisibility(View.GONE);
        ((PostDetailsActivity) target).bottomSpace.setVisibility(View.GONE);
    }

    /**
     * Only the forwarding path reacts; modes 0 and 1 ignore impressions.
     */
    public void onAdImpression() {

        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdImpression();
                    return;
                }
            case 0:
            case 1:
        }
    }

    /**
     * The forwarding path runs the same c.T step as a failure, then calls delegate.onAdLoaded();
     * modes 0 and 1 only log.
     */
    public void onAdLoaded() {

        switch (mode) {
            default:
                x1 adInfo = null;
                if (((e2_2) target).i != null)
                    try {
                        adInfo = ((e2_2) target).i.n();
                    } catch (RemoteException e) {
                        y4.g_2.i("#007 Could not call remote method.", e);
                    }
                ((e2_2) target).c.T(adInfo);
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdLoaded();
                    return;
                }
            case 0:
                Log.d("MyTag", "AdMob BannerAd Finishes Loading.");
                return;
            case 1:
        }
        Log.d("MyTag", "AdMob BannerAd Finishes Loading.");
    }

    /**
     * Only the forwarding path reacts; modes 0 and 1 ignore the event.
     */
    public void onAdOpened() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdOpened();
                    return;
                }
            case 0:
            case 1:
        }
    }

    /**
     * Modes 0 and 1 log the click; other modes forward it under lock.
     */
    public void onAdClicked() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((AdListener) delegate).onAdClicked();
                    return;
                }
            case 0:
                Log.d("MyTag", "AdMob BannerAd Clicked.");
                return;
            case 1:
        }
        Log.d("MyTag", "AdMob BannerAd Clicked.");
    }
}
