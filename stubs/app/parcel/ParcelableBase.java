// Stand-in (compile only) for the Play services safe-parcelable base that app/ads2/OverlayParcel extends.
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
