// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package font;

public class FontFileEntry {
    public int resourceId;
    public String fileName;
}
