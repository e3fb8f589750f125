/*
 * Handles the buttons of the update dialog that SplashResponseHandler builds. It reaches the
 * splash activity and its download URL through the owning handler. Action 0 finishes the splash
 * screen and action 2 continues with checkMaintenance. Action 1, or any other value, opens
 * downloadUrl with a VIEW intent and then finishes the activity. The version reply must have
 * stored downloadUrl on the activity before any download button is pressed.
 */
package app.activity.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvetor.app.activity.SplashActivity;

public final class UpdateDialogListener implements DialogInterface.OnClickListener
{
    /**
     * SplashResponseHandler passes 1 and 0 for download and close, and 3 and 2 for download and
     * later.
     */
    public final int action;
    public final SplashResponseHandler owner;

    public UpdateDialogListener(SplashResponseHandler owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (this.action) {
            case 0:
                this.owner.activity.finish();
                break;
            case 1: {
                SplashActivity activity = this.owner.activity;
                // The download URL was set by the version response; the splash
                // screen closes after the browser is started.
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(activity.downloadUrl));
                // If no installed app can handle the VIEW intent, startActivity throws
                // ActivityNotFoundException and finish is never reached.
                activity.startActivity(browserIntent);
                activity.finish();
                break;
            }
            case 2:
                this.owner.activity.checkMaintenance();
                break;
            // Any action other than 0, 1 or 2, including the 3 used by the download-or-later
            // dialog, behaves like 1.
            default: {
                SplashActivity activity = this.owner.activity;
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(activity.downloadUrl));
                activity.startActivity(browserIntent);
                activity.finish();
                break;
            }
        }
    }
}
