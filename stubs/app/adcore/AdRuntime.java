// Stand-in (compile only) for the Google Mobile Ads runtime singleton read by app/ads2/AdBackgroundTask.
package app.adcore;

import app.cache.BitmapStore;

import com.google.android.gms.internal.ads.or;

public class AdRuntime {
    public static AdRuntime instance;
    public BitmapStore bitmapCache;
    public CsiReporter csiReporter;

    public static class CsiReporter {
        public void i(Object key, or config) {
        }
    }
}
