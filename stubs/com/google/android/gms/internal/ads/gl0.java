// Stand-in (compile only) for the index check used by app/collections/ArrayDequeBase.
package com.google.android.gms.internal.ads;

public final class gl0 {
    public static void c(int index, int size) {
    }
}
