// Stand-in (compile only) for a Google Mobile Ads internal named by the inlined library kinds of TextViewHelperState.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class lu0 {
    public Map c;

    public static void a(lu0 registry, String sessionId) {
    }
}
