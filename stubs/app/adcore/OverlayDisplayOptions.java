// Stand-in (compile only) for the Google Mobile Ads overlay display options read by app/ads2/AdBackgroundTask.
package app.adcore;

public class OverlayDisplayOptions {
    public Object bitmapKey;
    public boolean blurEnabled;
    public float blurRadius;
}
