// Stand-in (compile only) for a Google Mobile Ads internal named by the library kinds of ActionDialogListener.
package adutil;

import android.content.Context;

public class AdHelpDialog {
    public Context context;
}
