// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package compat;

import android.view.View;

public class InsetsController {
    public InsetsController(View view) {
    }
}
