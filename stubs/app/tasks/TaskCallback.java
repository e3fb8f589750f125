// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.tasks;

import app.ui.handlers.DirectExecutor;

public class TaskCallback implements SuccessListener, FailureListener, CancelListener {
    public final Object handle = new Object();
    public Object listener;

    public TaskCallback(DirectExecutor executor, CancelListener listener) {
    }

    public void setException(Exception error) {
    }

    public void setCanceled() {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception error) {
    }
}
