// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package typeface;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
