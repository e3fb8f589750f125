// Stand-in (compile only) for the Google Mobile Ads initialization callback proxy named in app/ads.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class en implements gn {
    public en(IBinder remote, String descriptor, int kind) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
