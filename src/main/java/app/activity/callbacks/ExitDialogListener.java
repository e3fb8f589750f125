/*
 * Dialog button handler for the exit prompt: mode 0 returns without acting, and any other mode
 * closes the whole app.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.elvetor.app.activity.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                return;
            default:
                // finishAffinity() finishes the activities of this task first, then System.exit(0)
                // ends the process.
                activity.finishAffinity();
                System.exit(0);
        }
    }

    public final int mode;
}
