package app.activity.callbacks;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.PostDetailsActivity;

import app.ads.e2_2;
import app.ads.x1;

/**
 * Banner ad callback with two roles: modes 0 and 1 hide the ad container on the file or post
 * screen when loading fails; any other mode forwards each event under lock to delegate when it is
 * set.
 */
public final class BannerAdListener extends n4.b_2 {
    public final int mode;
    public final Object target;
    public final Object lock;
    public Object delegate;


    public BannerAdListener(e2_2 target) {
        this.mode = 2;
        this.target = target;
        this.lock = new Object();
    }

    /**
     * For modes 0 and 1, lock holds the ad container and delegate the spacer view, so the casts in
     * b() depend on this constructor.
     */
    public BannerAdListener(h.n_2 activity, FrameLayout adContainer, View adSpace, int mode) {
        this.mode = mode;
        this.target = activity;
        this.lock = adContainer;
        this.delegate = adSpace;
    }


    public void a() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).a();
                    return;
                }
            case 0:
            case 1:
        }
        return;
    }

    public void b(n4.l_2 loadAdError) {
        switch (mode) {
            default:
                // Ad info stays null when there is no remote interface or the remote call fails;
                // it is still passed on.
                x1 adInfo = (x1) (null);
                if (((e2_2) target).i != null)
                    try {
                        adInfo = ((e2_2) target).i.n();
                    } catch (RemoteException e) {
                        y4.g_2.i("#007 Could not call remote method.", e);
                    }
                ((e2_2) target).c.T(adInfo);
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).b(loadAdError);
                    return;
                }
            case 0:
                Log.d("MyTag", "AdMob BannerAd Failed To Load: " + loadAdError);
                ((FrameLayout) lock).setVisibility(8);
                ((View) delegate).setVisibility(8);
                ((FileDetailsActivity) target).downSpaceView.setVisibility(8);
                return;
            case 1:
        }
        Log.d("MyTag", "AdMob BannerAd Failed To Load: " + loadAdError);
        ((FrameLayout) lock).setVisibility(8);
        ((View) delegate).setVisibility(8);
        ((PostDetailsActivity) target).bottomSpace.setVisibility(8);
    }

    public void c() {

        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).c();
                    return;
                }
            case 0:
            case 1:
        }
    }

    public void d() {

        switch (mode) {
            default:
                x1 adInfo = (x1) (null);
                if (((e2_2) target).i != null)
                    try {
                        adInfo = ((e2_2) target).i.n();
                    } catch (RemoteException e) {
                        y4.g_2.i("#007 Could not call remote method.", e);
                    }
                ((e2_2) target).c.T(adInfo);
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).d();
                    return;
                }
            case 0:
                Log.d("MyTag", "AdMob BannerAd Finishes Loading.");
                return;
            case 1:
        }
        Log.d("MyTag", "AdMob BannerAd Finishes Loading.");
    }

    public void e() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).e();
                    return;
                }
            case 0:
            case 1:
        }
    }

    public void x() {
        switch (mode) {
            default:
                synchronized (lock) {
                    if (delegate != null)
                        ((n4.b_2) delegate).x();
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
