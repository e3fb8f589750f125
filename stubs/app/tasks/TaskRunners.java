// Stand-in (compile only) for a play-services-tasks internal named by the inlined library code in app/dispatch.
package app.tasks;

import app.ui.handlers.DirectExecutor;

public final class TaskRunners {
    public static DirectExecutor IMMEDIATE;
}
