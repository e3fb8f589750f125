// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package fontrequest;

import android.net.Uri;

public class FontInfo {
    public Uri uri;
}
