/*
 * Handles the other FileDetailsActivity request callbacks, picked by kind. A reply of kind 3
 * clears the review form, resets the rating and opens a confirmation dialog whose buttons are
 * DetailsDialogClickListener kinds 1 and 0. A reply of kind 5 marks the file as not bookmarked and
 * rebuilds the menu, and other kinds only log. Every error is logged, and kinds 2 and 6 also hide
 * the progress bar.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of FileDetailsActivity's two merged request listeners. Replies: 3 review added, 5 bookmark
 * removed, 1 stats. Errors: 2 gallery, 6 details, 0 download counter, 4 bookmark status.
 */
public final class ResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final FileDetailsActivity activity;
    public final int kind;

    public ResponseListener(FileDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 3:
                try {
                    // The presence of "data" is the only success test; without it the raw reply is
                    // toasted and the form keeps its text.
                    response.getJSONObject("data");
                    activity.reviewTitleInput.setText("");
                    activity.reviewDescriptionInput.setText("");
                    activity.ratingBar.setRating(0);
                    new MaterialAlertDialogBuilder(activity)
                            .setTitle(R.string.txt_add_review)
                            .setMessage(R.string.txt_your_review_has_been_submitted_and_will_be_displayed_after_admin_approval)
                            .setPositiveButton(activity.getString(R.string.txt_show_reviews, activity.reviewCount), new DetailsDialogClickListener(this, 1))
                            .setNegativeButton(R.string.txt_close, new DetailsDialogClickListener(this, 0))
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, response + "", Toast.LENGTH_LONG).show();
                }
                // Restored after both outcomes, so the user can submit again.
                activity.addReviewButton.setEnabled(true);
                activity.addReviewButton.setText(R.string.txt_add_review);
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 5:
                try {
                    response.getJSONObject("data");
                    // Mirrors ErrorListener kind 4, which sets "yes"; invalidateOptionsMenu asks
                    // the activity to rebuild its options menu.
                    activity.bookmarkStateFlag = "no";
                    activity.invalidateOptionsMenu();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, response + "", Toast.LENGTH_LONG).show();
                }
                activity.removeBookmarkMenuItem.setEnabled(true);
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                Log.d("MyTag", "Response: " + response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error: " + error);
        // Kinds 0 and 4 leave the progress bar untouched on error.
        if (kind == 2 || kind == 6) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
