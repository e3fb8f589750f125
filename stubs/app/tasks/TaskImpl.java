// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.tasks;

import app.ui.handlers.DirectExecutor;

import java.util.Queue;

public class TaskImpl {
    public boolean canceled;
    public Queue<TaskCallback> listenerQueue;

    public void trySetCanceled() {
    }

    public void setException(Exception error) {
    }

    public void setResult(Object result) {
    }

    public Object getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    public void addSuccessListener(DirectExecutor executor, SuccessListener listener) {
    }

    public void addFailureListener(DirectExecutor executor, FailureListener listener) {
    }

    public void flushIfComplete() {
    }
}
