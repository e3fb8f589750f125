// Stand-in (compile only) for Guava's Futures.getDone, as the inlined library code in app/dispatch calls it.
package app.dispatch;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    /**
     * Gives null; Guava's getDone returns the finished future's value.
     */
    public static Object getDone(Future future) throws ExecutionException {
        return null;
    }
}
