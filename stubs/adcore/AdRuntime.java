// Stand-in (compile only) for a Google Mobile Ads internal named by the library kinds of ActionDialogListener.
package adcore;

import android.content.Context;
import android.net.Uri;

public class AdRuntime {
    public static AdRuntime instance;
    public Utils utils;

    public static class Utils {
        public void openUri(Context context, Uri uri) {
        }
    }
}
