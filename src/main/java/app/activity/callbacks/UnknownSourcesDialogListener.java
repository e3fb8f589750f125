/*
 * Dialog button handler that sends the user to the system setting for installing apps from unknown
 * sources. Only mode 1 acts; any other mode returns without doing anything.
 */
package app.activity.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.elvetor.app.activity.FileDetailsActivity;

public final class UnknownSourcesDialogListener implements DialogInterface.OnClickListener {

    public final FileDetailsActivity activity;

    public UnknownSourcesDialogListener(FileDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            default:
                return;
            case 1:
                // From API 26 this permission is granted per app on the MANAGE_UNKNOWN_APP_SOURCES
                // screen; older versions fall out of the switch to the general security settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES"));
                    return;
                }
        }
        activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
    }

    public final int mode;
}
