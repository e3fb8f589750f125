// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public final class ConsentRules {
    public static boolean canOverride(int proposed, int stored) {
        return false;
    }
}
