// Stand-in for the Google Mobile Ads request-configuration parcel built by SplashActivity's
// inlined MobileAds.initialize.
package adclient;

import adconfig.AdRequestSettings;

public class RequestConfigurationParcel {
    public RequestConfigurationParcel(AdRequestSettings settings) {
    }
}
