// Stand-in (compile only) for the merged Google Mobile Ads runnable posted by app/ads2/AdBackgroundTask.
package app.runnables;

public final class TaskRunnable implements Runnable {
    public TaskRunnable(Object owner, Object value, int kind) {
    }

    @Override
    public void run() {
    }
}
