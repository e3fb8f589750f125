/*
 * Static helpers for the platform back-invoked dispatcher. registerCallback wraps a non-null
 * delegate, registers the wrapper on the dispatcher and returns it. That returned object is what
 * unregisterCallback later needs, together with the same dispatcher.
 */
package app.ui.handlers;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.a0_2;
import androidx.activity.r_2;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackHandlingDelegate delegate) {
        Objects.requireNonNull(delegate);
        a0_2 callback = new a0_2(1, delegate);
        r_2.h((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    /**
     * Both arguments are cast, so a value of any other type throws ClassCastException.
     */
    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
