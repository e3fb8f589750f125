// Stand-in (compile only) for the Google Mobile Ads background runnable base that app/ads2/AdBackgroundTask extends.
package app.adutil;

public abstract class BackgroundRunnable {
    public abstract void execute();
}
