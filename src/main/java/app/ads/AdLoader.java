/*
 * Declares the remote ad-loader contract: two load requests and three queries for load state,
 * mediation adapter and ad type.
 */
package app.ads;

import android.os.IInterface;

public interface AdLoader extends IInterface {

	public void loadAd(AdRequestParcel adRequestParcel);

	public void loadAdWithCount(AdRequestParcel adRequestParcel, int count);

	public boolean isLoaded();

	public String getMediationAdapter();

	public String getAdType();

}
