/*
 * Routes incoming binder transactions by code to the AdLoader methods that a subclass supplies.
 * Codes 1 and 5 unpack an AdRequestParcel, plus an int for code 5, and start a load. Codes 2 to 4
 * run a query and write its answer after the no-exception marker. Any other code returns false and
 * writes nothing.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.vd;

public abstract class AdLoaderStub extends ud implements AdLoader {

	public AdLoaderStub() {
		super("com.google.android.gms.ads.internal.client.IAdLoader");
	}

    @Override
    public final boolean b4(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1: {
                AdRequestParcel request = (AdRequestParcel) vd.a(parcel, AdRequestParcel.CREATOR);
                vd.b(parcel);
                loadAd(request);
                break;
            }
            case 2:
                String adType = getAdType();
                reply.writeNoException();
                // The string follows the marker, so the reader must check the marker first and
                // then read the string.
                reply.writeString(adType);
                return true;
            case 3:
                boolean loaded = isLoaded();
                reply.writeNoException();
                // The boolean travels as an int: 1 for true, 0 for false.
                reply.writeInt(loaded ? 1 : 0);
                return true;
            case 4:
                String mediationAdapter = getMediationAdapter();
                reply.writeNoException();
                reply.writeString(mediationAdapter);
                return true;
            case 5: {
                AdRequestParcel request = (AdRequestParcel) vd.a(parcel, AdRequestParcel.CREATOR);
                // The count is read after the request, so the sender must write the request first
                // and the int second.
                int count = parcel.readInt();
                vd.b(parcel);
                loadAdWithCount(request, count);
                break;
            }
            default:
                return false;
        }
        // Only the two load codes get here, through break; they reply with the marker alone and no
        // value.
        reply.writeNoException();
        return true;
    }
}
