// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public class DmaConsentSettings {
    public int source;
    public String serialized;

    public static DmaConsentSettings parse(String value) {
        return null;
    }
}
