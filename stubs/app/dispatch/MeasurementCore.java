// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public class MeasurementCore {
    public AnalyticsManager analytics;
    public MeasurementUtils utils;
    public Logger logger;

    public static void ensureComponent(Object component) {
    }

    public static void ensureUtility(Object component) {
    }

    public static void ensureService(Object component) {
    }
}
