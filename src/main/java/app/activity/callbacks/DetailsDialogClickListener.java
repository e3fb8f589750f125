/*
 * Dialog button handler for the file details screen: mode 0 does nothing on click, and any other
 * mode opens the reviews through the activity held by the owning ResponseListener.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.elvetor.app.activity.FileDetailsActivity;

public final class DetailsDialogClickListener implements DialogInterface.OnClickListener {
    public final ResponseListener owner;
    public final int mode;

    public DetailsDialogClickListener(ResponseListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                break;
            default:
                FileDetailsActivity activity = owner.activity;
                activity.openReviews();
                break;
        }
    }
}
