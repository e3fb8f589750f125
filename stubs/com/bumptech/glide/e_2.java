// Stand-in (compile only) for the merged static helpers (Trace.isEnabled, TypefaceCompatUtil) that
// app/startup/AppInitializer and ResponseHandler's font kinds call under this shrunk name.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

public final class e_2 {
    public static boolean t() {
        return false;
    }

    public static void d(Closeable closeable) {
    }

    public static File q(Context context) {
        return null;
    }

    public static boolean i(File file, InputStream inputStream) {
        return false;
    }

    public static boolean h(File file, Resources resources, int id) {
        return false;
    }
}
