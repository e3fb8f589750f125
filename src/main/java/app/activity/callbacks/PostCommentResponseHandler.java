package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.elvetor.app.R;
import com.elvetor.app.activity.PostDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a submitted comment: clears the form and shows a confirmation dialog.
 */
public final class PostCommentResponseHandler implements r2.n_2,
        r2.o_2 {

    public final PostDetailsActivity activity;

    public PostCommentResponseHandler(PostDetailsActivity activity) {
        this.activity = activity;
    }

    private void handleResponse(JSONObject response) {
        try {
            // Only checks that data exists; a missing key goes to the catch block and the form is
            // kept.
            response.getJSONObject("data");
            activity.authorNameInput.setText("");
            activity.authorEmailInput.setText("");
            activity.commentInput.setText("");
            y6.b_2 dialogBuilder = new y6.b_2(activity);
            dialogBuilder.C(R.string.txt_add_comment);
            dialogBuilder.x(R.string.txt_your_comment_has_been_submitted_and_will_be_displayed_after_admin_approval);
            String showCommentsText = activity.getBaseContext().getResources().getString(R.string.txt_show_comments, activity.commentsCount);
            PostDetailsDialogListener showCommentsListener = new PostDetailsDialogListener(this, 1);
            // The neutral button is set through the dialog parameters directly, with the
            // show-comments text and listener.
            h.g_2 alertParams = (h.g_2) dialogBuilder.C;
            alertParams.g = showCommentsText;
            alertParams.h = showCommentsListener;
            dialogBuilder.y(R.string.txt_close, new PostDetailsDialogListener(this, 0));
            dialogBuilder.w();
            dialogBuilder.o();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the raw response is shown to the user in a toast.
            Toast.makeText(activity, "" + response, Toast.LENGTH_LONG).show();
            Log.d("MyTag", "Volley Catch Error 1: " + e);
            Log.d("MyTag", "Volley Catch Error 2: " + response);
        }
        // The add button is reenabled on success and failure alike so the user can submit again.
        activity.addCommentButton.setEnabled(true);
        activity.addCommentButton.setText(R.string.txt_add_comment);
        activity.progressBar.setVisibility(4);
        activity.frameLayout.setVisibility(4);
    }

    public void h(r2.q_2 error)
    {
        Toast.makeText(activity.getApplicationContext(), "Volley Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
        activity.progressBar.setVisibility(4);
        activity.frameLayout.setVisibility(4);
    }

    public void f(Object response) {
        handleResponse((JSONObject) response);
    }
}
