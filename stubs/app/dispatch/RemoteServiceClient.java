// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public class RemoteServiceClient extends MeasurementComponent {
    public MeasurementServiceApi service;

    public boolean isUsingRemoteService() {
        return false;
    }

    public MeasurementUtils getUtils() {
        return null;
    }

    public void enqueue(Runnable call) {
    }

    public void updateConsent(boolean fromService) {
    }

    public void recordActivity() {
    }

    public void onDisconnected() {
    }
}
