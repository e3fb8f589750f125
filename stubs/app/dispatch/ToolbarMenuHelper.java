// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import java.util.List;

/**
 * Holds upload components and counters as plain fields; each method is empty or returns null, so
 * lookups give null.
 */
public class ToolbarMenuHelper extends MeasurementComponent {
    public List<Runnable> pendingTasks;
    public ErrorHandler errorHandler;
    public MessageBarHolder messageBarHolder;
    public RemoteConfig remoteConfig;
    public UploadStateStore uploadStateStore;
    public UploadAlarm uploadAlarm;
    public UploadPlanner uploadPlanner;
    public UploadBatcher uploadBatcher;
    public NetworkUploader networkUploader;
    public int initializedComponentCount;
    public int expectedComponentCount;
    public boolean initialized;

    public static void requireInitialized(Object component) {
    }

    public void ensureInitialized() {
    }

    public AppMetadata lookupAppMetadata(String appId) {
        return null;
    }

    public void removeConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
    }

    public void setConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
    }

    public MeasurementComponent getScheduler() {
        return null;
    }

    public void runPendingTasks() {
    }

    public AppSettings getAppSettings() {
        return null;
    }

    public void finishStartup() {
    }
}
