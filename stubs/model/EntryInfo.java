// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package model;

public class EntryInfo {
    public int id;
    public boolean enabled;
}
