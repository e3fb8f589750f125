// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.callbacks;

public class MeasurementCallback {
    public Object owner;
    public Object value;

    public void onFailure(Throwable error) {
    }
}
