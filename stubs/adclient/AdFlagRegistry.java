// Stand-in for the Google Mobile Ads flag registry read by SplashActivity's inlined
// MobileAds.initialize: no flag is set.
package adclient;

public class AdFlagRegistry {
    public static final AdFlagRegistry instance = new AdFlagRegistry();
    public final Store store = new Store();

    public static class Store {
        public Object read(Object flag) {
            return Boolean.FALSE;
        }
    }
}
