// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zm1;

public class PersistedPreferences extends MeasurementComponent {
    public zm1 sessionId;

    public SparseArray<Long> getTriggerUriTimestamps() {
        return null;
    }

    public void setTriggerUriTimestamps(SparseArray<Long> timestamps) {
    }

    public ConsentState getConsentState() {
        return null;
    }

    public boolean isSessionTimedOut(long now) {
        return false;
    }

    public SharedPreferences getSharedPreferences() {
        return null;
    }

    public static class ConsentState {
        public boolean isGranted(ConsentType type) {
            return false;
        }
    }
}
