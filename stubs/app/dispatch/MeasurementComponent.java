// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import android.content.Context;

public class MeasurementComponent {
    public void checkOnWorkerThread() {
    }

    public void checkComponentInitialized() {
    }

    public void checkReady() {
    }

    public Context getContext() {
        return null;
    }

    public Logger getLogger() {
        return null;
    }

    public Object getClock() {
        return null;
    }
}
