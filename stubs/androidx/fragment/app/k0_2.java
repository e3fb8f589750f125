// Stand-in (compile only) for a fragment-library class under the shrunk name the library kinds of ErrorHandler / ResponseHandler use.
package androidx.fragment.app;

import java.util.ArrayDeque;

import store.FragmentStore;

public class k0_2 {
    public ArrayDeque C;
    public FragmentStore c;

    public boolean M() {
        return false;
    }
}
