// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package graphics;

import typeface.StyleExtractor;

public interface FontStyleResolver extends StyleExtractor {
}
