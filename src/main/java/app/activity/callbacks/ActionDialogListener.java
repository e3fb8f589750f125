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
 * One listener class for several dialogs; action picks the branch and target must be of the type
 * that case casts to, or onClick throws ClassCastException.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener
{
    public final int action;
    public final Object target;

    public ActionDialogListener(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (this.action)
        {
            case 0:
                ((ReportAbuseActivity) ((ResponseHandler) this.target).target).finish();
                break;
            case 1:
                ((SplashActivity) this.target).finish();  // Close splash screen
                break;
            // Stores the index of the chosen item, so the caller can read the selection later.
            case 2:
                ((AtomicInteger) this.target).set(which);
                break;
            case 3:
                ((AdDialogAction) this.target).perform();
                break;
            // Every value not listed above opens the help page, so target must then be an
            // AdHelpDialog.
            default:
                AdRuntime.instance.utils.openUri(((AdHelpDialog) this.target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
        }
    }
}
