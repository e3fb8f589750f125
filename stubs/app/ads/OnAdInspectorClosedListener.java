// Stand-in (compile only) for the Google Mobile Ads ad-inspector listener interface named in app/ads.
package app.ads;

import android.os.IInterface;

public interface OnAdInspectorClosedListener extends IInterface {
}
