// Stand-in (compile only) for Guava's MoreObjects.ToStringHelper, as app/dispatch/DispatchRunnable uses it.
package app.strings;

public class ToStringBuilder {
    public Object tail;

    public ToStringBuilder(String className, int kind) {
    }
}
