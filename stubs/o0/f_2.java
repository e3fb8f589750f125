// Stand-in (compile only) for core ContentInfoCompat's Compat implementation, as app/ui2/TextViewContentReceiver reads it.
package o0;

import android.content.ClipData;

public interface f_2 {
    ClipData a();

    int g();

    int l();
}
