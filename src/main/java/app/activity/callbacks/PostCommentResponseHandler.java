/*
 * Handles the Volley result of submitting a comment on the post details screen. A response holding
 * a "data" object clears the author name, email and comment inputs and shows a confirmation dialog
 * whose buttons use PostDetailsDialogListener modes 1 and 0. Any other response is toasted and
 * logged. Both outcomes then restore the add-comment button and hide the progress overlay, while a
 * network error only toasts, logs and hides the overlay.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.elvetor.app.R;
import com.elvetor.app.activity.PostDetailsActivity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostCommentResponseHandler implements Listener<JSONObject>,
        ErrorListener {

    public final PostDetailsActivity activity;

    public PostCommentResponseHandler(PostDetailsActivity activity) {
        this.activity = activity;
    }

    private void handleResponse(JSONObject response) {
        try {
            // The value is unused; fetching it checks that "data" exists, and its absence sends
            // control to the catch before the inputs are cleared.
            response.getJSONObject("data");
            activity.authorNameInput.setText("");
            activity.authorEmailInput.setText("");
            activity.commentInput.setText("");
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
            dialogBuilder.setTitle(R.string.txt_add_comment);
            dialogBuilder.setMessage(R.string.txt_your_comment_has_been_submitted_and_will_be_displayed_after_admin_approval);
            // commentsCount comes from the last details load, so this label does not count the
            // comment just submitted.
            String showCommentsText = activity.getBaseContext().getResources().getString(R.string.txt_show_comments, activity.commentsCount);
            PostDetailsDialogListener showCommentsListener = new PostDetailsDialogListener(this, 1);
            // The positive button is set with the
            // show-comments text and listener.
            dialogBuilder.setPositiveButton(
                    showCommentsText,
                    showCommentsListener);
            dialogBuilder.setNegativeButton(R.string.txt_close, new PostDetailsDialogListener(this, 0));
            dialogBuilder.create();
            dialogBuilder.show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "" + response, Toast.LENGTH_LONG).show();
            Log.d("MyTag", "Volley Catch Error 1: " + e);
            Log.d("MyTag", "Volley Catch Error 2: " + response);
        }
        // Runs after either branch, so a malformed response still re-enables the button and resets
        // its text.
        activity.addCommentButton.setEnabled(true);
        activity.addCommentButton.setText(R.string.txt_add_comment);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.frameLayout.setVisibility(View.INVISIBLE);
    }

    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(activity.getApplicationContext(), "Volley Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.frameLayout.setVisibility(View.INVISIBLE);
    }

    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
