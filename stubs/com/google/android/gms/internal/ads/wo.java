// Stand-in (compile only) for the Google Mobile Ads adapter creator stub named in app/ads.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class wo {
    public static xo c4(IBinder binder) {
        return null;
    }
}
