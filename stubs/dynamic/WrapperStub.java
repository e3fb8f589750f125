// Stand-in (compile only) for the Play services object wrapper stub named in app/ads.
package dynamic;

import android.os.IBinder;

public final class WrapperStub {
    public static Wrapper asInterface(IBinder binder) {
        return null;
    }
}
