// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface v0_2 {
    void h0(Bundle bundle) throws RemoteException;
}
