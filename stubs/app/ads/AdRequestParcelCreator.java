// Stand-in (compile only) for a Google Mobile Ads Parcelable.Creator named by the inlined ad parcels.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    public AdRequestParcelCreator(int kind) {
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
