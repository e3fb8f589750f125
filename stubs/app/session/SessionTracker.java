// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.session;

import app.dispatch.MeasurementComponent;
import app.dispatch.PersistedPreferences;

public class SessionTracker extends MeasurementComponent {
    public PersistedPreferences getPreferences() {
        return null;
    }
}
