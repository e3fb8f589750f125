// Stand-in (compile only) for kotlinx.coroutines' LimitedDispatcher, as app/dispatch/DispatchRunnable drains it.
package app.coroutines;

public class BoundedDispatcher {
    public Dispatcher delegate;

    public Runnable nextTask() {
        return null;
    }

    public interface Dispatcher {
        boolean shouldDispatch();

        void dispatch(Object context, Runnable block);
    }
}
