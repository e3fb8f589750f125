// Stand-in (compile only) for the Google Mobile Ads bitmap cache read by app/ads2/AdBackgroundTask.
package app.cache;

public class BitmapStore {
    public Object bitmaps;
}
