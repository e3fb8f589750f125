// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public class Logger {
    public Channel info;
    public Channel error;
    public Channel verbose;
    public Channel notice;
    public Channel debug;

    public static class Channel {
        public void log(String message) {
        }

        public void logArg(Object arg, String message) {
        }

        public void logArgs(Object arg1, Object arg2, String message) {
        }
    }
}
