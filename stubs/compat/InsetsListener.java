// Stand-in (compile only) for a library internal named by the library kinds of TextViewHelperState.
package compat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
