// Stand-in (compile only) for the Play services object wrapper used by app/ads2/OverlayParcel.
package app.binder;

import android.os.Binder;
import android.os.IBinder;

public class BinderWrapper extends Binder {
    public BinderWrapper(Object value) {
    }

    public static Object unwrap(BinderWrapper wrapper) {
        return null;
    }

    public static BinderWrapper fromBinder(IBinder binder) {
        return null;
    }
}
