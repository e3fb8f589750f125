// Stand-in (compile only) for the Google Mobile Ads parcel helpers used by the inlined ad stubs in app/ads.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class vd {
    public static Parcelable a(Parcel parcel, Parcelable.Creator creator) {
        return null;
    }

    public static void b(Parcel parcel) {
    }
}
