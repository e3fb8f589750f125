// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.tasks;

public interface CompleteListener {
    void onComplete(TaskImpl task);
}
