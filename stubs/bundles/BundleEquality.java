// Stand-in (compile only) for the Google Mobile Ads bundle comparison used by app/ads/AdRequestParcel.
package bundles;

import android.os.Bundle;

public final class BundleEquality {
    public static boolean equal(Bundle a, Bundle b) {
        return false;
    }
}
