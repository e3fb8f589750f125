// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.tasks;

public class TaskContinuation implements SuccessListener, FailureListener, CancelListener {
    public TaskImpl resultTask;
    public Continuation continuation;

    public void setException(Exception error) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception error) {
    }

    public interface Continuation {
        Object apply(TaskImpl task) throws Exception;
    }
}
