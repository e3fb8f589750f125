// Stand-in for the Google Mobile Ads flag setup that SplashActivity's inlined MobileAds.initialize
// calls; ja is the flag it reads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ji {
    public static final Object ja = new Object();

    public static void a(Context context) {
    }
}
