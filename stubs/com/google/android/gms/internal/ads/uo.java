// Stand-in for the Google Mobile Ads adapter creator that SplashActivity's inlined
// MobileAds.initialize registers.
package com.google.android.gms.internal.ads;

public class uo {
}
