// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import com.google.android.gms.internal.measurement.v0_2;

public class MeasurementUtils {
    public void sendLong(v0_2 receiver, long value) {
    }

    public int getServiceVersion() {
        return 0;
    }
}
