// Stand-in (compile only) for a Google Mobile Ads parcel held by app/ads/AdRequestParcel.
package app.ads;

import safeparcel.SafeParcelBase;

public abstract class AdSizeParcel extends SafeParcelBase {
}
