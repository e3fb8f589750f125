// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public final class Flags {
    public static ConfigFlag STALE_TRIGGER_URI_AGE;
    public static ConfigFlag TRIGGER_URI_REGISTRATION;
}
