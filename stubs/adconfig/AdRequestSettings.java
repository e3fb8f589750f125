// Stand-in for the Google Mobile Ads request configuration read by SplashActivity's inlined
// MobileAds.initialize: both tags unset (-1).
package adconfig;

public class AdRequestSettings {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
