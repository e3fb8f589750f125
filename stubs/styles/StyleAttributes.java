// Stand-in (compile only) for the appcompat text-view styleable that app/ui/TextViewFilterHelper reads.
package styles;

public final class StyleAttributes {
    public static final int[] attrs = {};
}
