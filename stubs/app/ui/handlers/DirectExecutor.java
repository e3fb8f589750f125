// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.ui.handlers;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    /**
     * Drops the command; the tasks library's immediate executor runs it at once.
     */
    @Override
    public void execute(Runnable command) {
    }
}
