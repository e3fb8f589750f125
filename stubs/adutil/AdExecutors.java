// Stand-in for the Google Mobile Ads executors named by SplashActivity's inlined
// MobileAds.initialize: they run the task on the calling thread.
package adutil;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor backgroundExecutor = Runnable::run;
    public static final Executor secondaryExecutor = Runnable::run;
}
