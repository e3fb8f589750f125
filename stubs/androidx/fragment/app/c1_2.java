// Stand-in (compile only) for a fragment-library class under the shrunk name the library kinds of ErrorHandler / ResponseHandler use.
package androidx.fragment.app;

public class c1_2 {
    public void a() {
    }
}
