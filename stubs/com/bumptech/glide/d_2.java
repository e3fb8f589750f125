// Stand-in (compile only) for kotlinx.coroutines' handleCoroutineException, called under this shrunk name by app/dispatch/DispatchRunnable.
package com.bumptech.glide;

public final class d_2 {
    public static void t(Object context, Throwable error) {
    }
}
