// Stand-in (compile only) for the Google Mobile Ads debug-logging state written by app/ads2/AdBackgroundTask.
package app.adlog;

public final class DebugLoggingState {
    public static final Object lock = new Object();
    public static boolean initialized;
    public static boolean enabled;
}
