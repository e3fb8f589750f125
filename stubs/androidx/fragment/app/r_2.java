// Stand-in (compile only) for a fragment-library class under the shrunk name the library kinds of ErrorHandler / ResponseHandler use.
package androidx.fragment.app;

import android.content.Intent;

public class r_2 {
    public void v(int requestCode, int resultCode, Intent data) {
    }
}
