// Stand-in (compile only) for the stored long preference read by the inlined Firebase measurement code in app/dispatch.
package com.google.android.gms.internal.ads;

public class zm1 {
    public long a_4() {
        return 0L;
    }

    public void c(long value) {
    }
}
