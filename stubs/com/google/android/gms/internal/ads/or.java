// Stand-in (compile only) for the Google Mobile Ads CSI reporter configuration built by app/ads2/AdBackgroundTask.
package com.google.android.gms.internal.ads;

public class or {
    public or(Object context, Object version) {
    }
}
