// Stand-in (compile only) for the Google Mobile Ads web view that app/ads2/InterstitialEventListener calls.
package com.google.android.gms.internal.ads;

public interface tx {
    void j0();
}
