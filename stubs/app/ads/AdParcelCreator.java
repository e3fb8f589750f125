// Stand-in (compile only) for a Google Mobile Ads Parcelable.Creator named by the inlined ad parcels.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdParcelCreator implements Parcelable.Creator {
    public AdParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return null;
    }
}
