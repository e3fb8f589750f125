// Stand-in for the Google Mobile Ads runnable that initializes off the calling thread in
// SplashActivity's inlined MobileAds.initialize.
package adclient;

import android.content.Context;

public class InitRunnable implements Runnable {
    private final AdSettingManager manager;
    private final Context context;

    public InitRunnable(AdSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
