// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package compat;

public class InsetsImpl {
    public boolean isConsumed() {
        return false;
    }
}
