// Stand-in (compile only) for Guava's ToStringHelper value holder, as app/dispatch/DispatchRunnable uses it.
package app.holders;

public class ValueNode {
    public ValueNode next;
    public Object value;
}
