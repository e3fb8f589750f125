// Stand-in (compile only) for kotlinx.coroutines' EmptyCoroutineContext named in app/dispatch/DispatchRunnable.
package app.context;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
