// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import app.callbacks.MeasurementCallback;
import app.session.SessionTracker;

import java.util.List;

/**
 * Holds measurement state fields; each getter returns null and each void method does nothing.
 */
public class AnalyticsManager extends MeasurementComponent {
    public MeasurementCallback eventInterceptor;
    public Object host;
    public boolean triggerUriRegistrationInProgress;
    public int triggerUriBackoff;

    public PersistedPreferences getPreferences() {
        return null;
    }

    public List<TriggerUri> getPendingTriggerUris() {
        return null;
    }

    public void processTriggerUriQueue() {
    }

    public IdentityInfo getIdentity() {
        return null;
    }

    public SessionTracker getSessionTracker() {
        return null;
    }

    public RemoteServiceClient getServiceClient() {
        return null;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean fromFrontend) {
    }

    public AppSettings getConfig() {
        return null;
    }
}
