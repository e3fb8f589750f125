// Stand-in (compile only) for the static helper Trace.isEnabled that app/startup/AppInitializer
// calls under this shrunk name.
package com.bumptech.glide;

public final class e_2 {
    public static boolean t() {
        return false;
    }
}
