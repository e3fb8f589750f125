// Stand-in (compile only) for the Play services safe-parcelable base that the inlined ad parcels in app/ads extend.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
