// Stand-in (compile only) for core AccessibilityActionCompat's scroll actions used by app/ui2/NestedScrollViewAccessibilityDelegate.
package p0;

public class d_2 {
    public static d_2 f;
    public static d_2 g;
    public static d_2 k;
    public static d_2 l;
}
