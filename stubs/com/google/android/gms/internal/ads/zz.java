// Stand-in (compile only) for a Google Mobile Ads internal named by the inlined library kinds of TextViewHelperState.
package com.google.android.gms.internal.ads;

public class zz {
    public Object B;
}
