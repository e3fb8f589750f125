// Stand-in (compile only) for the Google Mobile Ads main-thread handler used by app/ads2/AdBackgroundTask.
package app.adutil;

import android.os.Handler;

public final class MainThreadUtils {
    public static Handler mainHandler;
}
