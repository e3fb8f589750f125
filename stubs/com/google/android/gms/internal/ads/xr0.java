// Stand-in (compile only) for a Google Mobile Ads internal named by the inlined library kinds of TextViewHelperState.
package com.google.android.gms.internal.ads;

public final class xr0 {
    public static void X(String message, Throwable error) {
    }
}
