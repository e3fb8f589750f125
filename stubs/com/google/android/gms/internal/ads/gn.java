// Stand-in (compile only) for the Google Mobile Ads initialization callback interface named in app/ads.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface gn extends IInterface {
}
