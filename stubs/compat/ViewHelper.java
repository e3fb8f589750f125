// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package compat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap viewMap;
}
