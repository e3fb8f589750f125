package app.activity.callbacks;

import android.content.DialogInterface;
import android.net.Uri;

import com.elvetor.app.activity.ReportAbuseActivity;
import com.elvetor.app.activity.SplashActivity;

import java.util.concurrent.atomic.AtomicInteger;

import adcore.AdRuntime;
import adutil.AdDialogAction;
import adutil.AdHelpDialog;
import app.ui.dispatch.ResponseHandler;

/**
 * One listener class for several dialogs; xx picks the action and yy must be of the type that case
 * casts to, or onClick throws ClassCastException.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener
{
    public final int xx;
    public final Object yy;

    public ActionDialogListener(int j, Object o)
    {
        this.xx = j;
        this.yy = o;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        switch (this.xx)
        {
            case 0:
                ((ReportAbuseActivity) ((ResponseHandler) this.yy).target).finish();
                break;
            case 1:
                ((SplashActivity) this.yy).finish();  // Close splash screen
                break;
            // Stores the index of the chosen item, so the caller can read the selection later.
            case 2:
                ((AtomicInteger) this.yy).set(arg1);
                break;
            case 3:
                ((AdDialogAction) this.yy).perform();
                break;
            // Every value not listed above opens the help page, so yy must then be an
            // AdHelpDialog.
            default:
                AdRuntime.instance.utils.openUri(((AdHelpDialog) this.yy).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
