// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package pager;

public interface PageListener {
    void onScale(int index, float scale);
}
