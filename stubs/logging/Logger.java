// Stand-in (compile only) for the androidx.work Logger used by app/util/ComponentToggler.
package logging;

public class Logger {
    /**
     * Returns the name unchanged, unlike WorkManager's Logger, which prefixes and truncates it.
     */
    public static String createTag(String name) {
        return name;
    }

    public static Logger get() {
        return new Logger();
    }

    public void debug(String tag, String message, Throwable... errors) {
    }
}
