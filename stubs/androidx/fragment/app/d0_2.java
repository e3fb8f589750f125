// Stand-in (compile only) for a fragment-library class under the shrunk name the library kinds of ErrorHandler / ResponseHandler use.
package androidx.fragment.app;

public class d0_2 {
    public Host a;

    public static class Host {
        public void s() {
        }
    }
}
