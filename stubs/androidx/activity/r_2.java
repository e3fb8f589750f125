// Stand-in (compile only) for the activity helper that app/ui/handlers/BackCallbackCompat calls to register a callback.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class r_2 {
    public static void h(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    }
}
