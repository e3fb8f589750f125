// Stand-in (compile only) for the Play services safe-parcel writer used by the inlined ad parcels in app/ads.
package parcelutil;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelHelper {
    /**
     * Writes nothing here; SafeParcelWriter writes each field into the parcel.
     */
    public static int beginObject(Parcel parcel, int header) {
        return 0;
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
    }

    public static void finishObject(Parcel parcel, int start) {
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
    }

    public static void writeList(Parcel parcel, int id, List value) {
    }

    public static void writeString(Parcel parcel, int id, String value) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    }

    public static boolean equal(Object a, Object b) {
        return false;
    }
}
