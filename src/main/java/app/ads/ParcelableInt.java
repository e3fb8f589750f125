/*
 * Wraps one int for parcel transport, writing it as field 2 with a 4-byte header inside a framed
 * object.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelHelper;

import safeparcel.SafeParcelBase;

public final class ParcelableInt extends SafeParcelBase {

	public static final Parcelable.Creator<ParcelableInt> CREATOR = new android.support.v4.media.a_2(27);
	public final int value;

	public ParcelableInt(int value) {
		this.value = value;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// headerStart must reach finishObject, the last call, so that the object wraps the single
		// field.
		int headerStart = ParcelHelper.beginObject(parcel, 20293);
		ParcelHelper.writeHeader(parcel, 2, 4);
		parcel.writeInt(this.value);
		ParcelHelper.finishObject(parcel, headerStart);
	}
}
