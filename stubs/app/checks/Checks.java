// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.checks;

public final class Checks {
    public static void checkNotNull(Object value) {
    }

    public static void checkState(String message, boolean state) {
    }
}
