// Stand-in (compile only) for the Google Mobile Ads ad-inspector listener proxy named in app/ads.
package app.ads;

import android.os.IBinder;

public final class OnAdInspectorClosedListenerProxy implements OnAdInspectorClosedListener {
    public OnAdInspectorClosedListenerProxy(IBinder remote, String descriptor, int kind) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
