// Stand-in (compile only) for the Google Mobile Ads settings parcel read by app/ads/MobileAdsSettingsStub.
package app.ads;

import android.os.Parcelable;

import safeparcel.SafeParcelBase;

public abstract class AdSettingsParcel extends SafeParcelBase {
    public static final Parcelable.Creator CREATOR = new AdRequestParcelCreator(0);
}
