package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.vd;

/**
 * Binder stub that turns incoming transactions into AdLoader calls.
 */
public abstract class AdLoaderStub extends ud implements AdLoader {

	public AdLoaderStub() {
		super("com.google.android.gms.ads.internal.client.IAdLoader");
	}

    @Override
    public final boolean b4(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1: {
                AdRequestParcel request = (AdRequestParcel) vd.a(parcel, AdRequestParcel.CREATOR);
                vd.b(parcel);
                loadAd(request);
                break;
            }
            case 2:
                String adType = getAdType();
                parcel2.writeNoException();
                parcel2.writeString(adType);
                return true;
            case 3:
                boolean loaded = isLoaded();
                parcel2.writeNoException();
                ClassLoader loader = vd.a;
                // Booleans go over the wire as int: 1 for true, 0 for false.
                parcel2.writeInt(loaded ? 1 : 0);
                return true;
            case 4:
                String mediationAdapter = getMediationAdapter();
                parcel2.writeNoException();
                parcel2.writeString(mediationAdapter);
                return true;
            case 5: {
                AdRequestParcel request = (AdRequestParcel) vd.a(parcel, AdRequestParcel.CREATOR);
                // The count is read after the request, so the caller must write it in that order.
                int count = parcel.readInt();
                vd.b(parcel);
                loadAdWithCount(request, count);
                break;
            }
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
