// Stand-in (compile only) for the kotlin-stdlib facade base that app/collections/ArrayCopy extends.
package app.dispatch;

public class DispatchBase {
}
