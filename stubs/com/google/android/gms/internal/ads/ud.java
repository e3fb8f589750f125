// Stand-in (compile only) for the Google Mobile Ads binder base that the inlined ad stubs in app/ads extend.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.Parcel;

public abstract class ud extends Binder {
    public ud(String descriptor) {
    }

    public abstract boolean b4(int code, Parcel data, Parcel reply);
}
