// Stand-in (compile only) for the merged back-callback lambda that app/ui/handlers/BackCallbackCompat creates.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class a0_2 implements OnBackInvokedCallback {
    public a0_2(int kind, Object target) {
    }

    @Override
    public void onBackInvoked() {
    }
}
