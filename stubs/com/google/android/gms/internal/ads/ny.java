// Stand-in (compile only) for the Google Mobile Ads event listener interface that app/ads2/InterstitialEventListener implements.
package com.google.android.gms.internal.ads;

public interface ny {
    void Z(String message, int code, String detail, boolean flag);
}
