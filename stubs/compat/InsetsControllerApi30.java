// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerApi30 extends InsetsController {
    public View view;
    public WindowInsetsController insetsController;

    public InsetsControllerApi30(View view) {
        super(view);
    }
}
