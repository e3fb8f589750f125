// Stand-in (compile only) for the Google Mobile Ads client listener wrapper that BannerAdListener's
// library mode (2) forwards to.
package app.ads;

import android.os.RemoteException;

public class e2_2 {
    public Remote i;
    public Listener c;

    public interface Remote {
        x1 n() throws RemoteException;
    }

    public interface Listener {
        void T(x1 info);
    }
}
