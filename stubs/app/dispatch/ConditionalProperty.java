// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

public class ConditionalProperty {
    public String appId;
    public Property property;

    public static class Property {
        public Object getValue() {
            return null;
        }
    }
}
