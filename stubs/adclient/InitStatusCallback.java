// Stand-in for the Google Mobile Ads initialization callback that SplashActivity's inlined
// MobileAds.initialize registers (the stand-in manager completes without it).
package adclient;

public class InitStatusCallback {
    public InitStatusCallback(AdSettingManager manager) {
    }
}
