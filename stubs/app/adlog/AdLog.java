// Stand-in (compile only) for the Google Mobile Ads logger used by app/ads2/AdBackgroundTask.
package app.adlog;

public final class AdLog {
    public static void warn(String message, Throwable error) {
    }

    public static void error(String message, Throwable error) {
    }

    public static void debug(String message) {
    }
}
