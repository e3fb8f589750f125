// Stand-in (compile only) for the Google Mobile Ads adapter creator interface named in app/ads.
package com.google.android.gms.internal.ads;

public interface xo {
}
