// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package compat;

public class WindowInsetsWrapper {
    public InsetsImpl impl;

    public int getTopInset() {
        return 0;
    }
}
