// Stand-in (compile only) for core ViewCompat's static tag map read by app/ui2/ListViewAutoScroller.
package o0;

import java.util.WeakHashMap;

public final class w0_2 {
    public static WeakHashMap a;
}
