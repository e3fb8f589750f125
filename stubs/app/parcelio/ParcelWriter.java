// Stand-in (compile only) for the Play services safe-parcel writer used by app/ads2/OverlayParcel.
package app.parcelio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes nothing and beginHeader returns 0; Play services' writer serializes each field and
 * returns the header position.
 */
public final class ParcelWriter {
    public static int beginHeader(Parcel parcel, int header) {
        return 0;
    }

    public static void writeString(Parcel parcel, int id, String value) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
    }

    public static void finishHeader(Parcel parcel, int start) {
    }
}
