// Stand-in (compile only) for kotlinx.coroutines' LimitedDispatcher, as app/dispatch/DispatchRunnable drains it.
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BoundedDispatcher {
    public static AtomicIntegerFieldUpdater workerCountUpdater;
    public Dispatcher delegate;

    public Runnable nextTask() {
        return null;
    }

    public interface Dispatcher {
        boolean shouldDispatch();

        void dispatch(Object context, Runnable block);
    }
}
