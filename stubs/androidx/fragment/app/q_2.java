// Stand-in (compile only) for the androidx.startup StartupException that app/startup/AppInitializer throws.
package androidx.fragment.app;

public final class q_2 extends RuntimeException {
    public q_2(Throwable cause) {
        super(cause);
    }
}
