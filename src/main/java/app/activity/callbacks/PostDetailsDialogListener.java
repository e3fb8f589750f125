package app.activity.callbacks;

import android.content.DialogInterface;

import com.elvetor.app.activity.PostDetailsActivity;

/**
 * Dialog button listener for the post details screen; action picks what the button does and owner
 * supplies the activity.
 */
public final class PostDetailsDialogListener implements DialogInterface.OnClickListener
{
    public final int action;
    public final PostCommentResponseHandler owner;

    public PostDetailsDialogListener(PostCommentResponseHandler owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (this.action)
        {
            // A value of 0 only dismisses; every other value reloads the comments.
            case 0:
                return;

            default:
                PostDetailsActivity activity = this.owner.activity;
                activity.showComments();
                return;
        }
    }
}
