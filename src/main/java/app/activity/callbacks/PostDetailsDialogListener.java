package app.activity.callbacks;

import android.content.DialogInterface;

import com.elvetor.app.activity.PostDetailsActivity;

/**
 * Dialog button listener for the post details screen; x picks the action and mode supplies the
 * activity.
 */
public final class PostDetailsDialogListener implements DialogInterface.OnClickListener
{
    public final int x;
    public final PostCommentResponseHandler mode;

    public PostDetailsDialogListener(PostCommentResponseHandler mode, int x)
    {
        this.x = x;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int m)
    {
        switch (this.x)
        {
            // A value of 0 only dismisses; every other value reloads the comments.
            case 0:
                return;

            default:
                PostDetailsActivity activity = this.mode.activity;
                activity.showComments();
                return;
        }
    }
}
