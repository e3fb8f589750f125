// Stand-in for the Google Mobile Ads thread flags that SplashActivity's inlined
// MobileAds.initialize reads: both off, so it initializes on the calling thread.
package com.google.android.gms.internal.ads;

public final class kj {
    public static final kj a = new kj();
    public static final kj b = new kj();

    public Object m() {
        return Boolean.FALSE;
    }
}
