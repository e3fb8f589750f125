// Stand-in (compile only) for a fragment-library class under the shrunk name the library kinds of ErrorHandler / ResponseHandler use.
package androidx.fragment.app;

public class h0_2 {
    public String A;
    public int B;
}
