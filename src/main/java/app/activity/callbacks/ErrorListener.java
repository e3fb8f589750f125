/*
 * Turns the replies and errors of several FileDetailsActivity requests into screen changes, with
 * the branch chosen by the kind fixed at construction. A reply of kind 2 appends each sponsored ad
 * to the activity's adItems and then refreshes the adapter. A reply of kind 4 marks the file as
 * bookmarked and rebuilds the options menu, and every other reply is only logged. An error of kind
 * 3 or 5 re-enables the control that started the request and hides the progress bar. Each path
 * writes the activity's public fields directly.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.model.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of FileDetailsActivity's two merged request listeners. Replies: 2 sponsored ads, 4 bookmark
 * added, 0 download log and 6 download counter. Errors: 3 add review, 5 remove bookmark, 1 stats.
 */
public final class ErrorListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final FileDetailsActivity activity;
    /**
     * Selects the branch in both callbacks, so one instance can act as a request's reply listener
     * and its error listener.
     */
    public final int kind;

    public ErrorListener(FileDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 2:
                try {
                    // A missing "data" or "ads" key, or a missing field in any ad, throws
                    // JSONException and ends the loop; the progress bar is still hidden below.
                    JSONArray ads = response.getJSONObject("data").getJSONArray("ads");
                    for (int index = 0; index < ads.length(); index++) {
                        JSONObject ad = ads.getJSONObject(index);
                        AdItem item = new AdItem();
                        item.id = ad.getString("id");
                        item.title = ad.getString("title");
                        item.image = ad.getString("image");
                        item.url = ad.getString("url");
                        activity.adItems.add(item);
                    }
                    activity.adAdapter.notifyDataSetChanged();
                    // An empty array leaves the card as it was; for example, 3 ads give 3 new rows
                    // and a visible card.
                    if (ads.length() > 0) {
                        activity.adCardView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                }
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 4:
                try {
                    // The presence of "data" is the only success test; a reply without it is
                    // toasted raw and the flag stays unchanged.
                    response.getJSONObject("data");
                    activity.bookmarkStateFlag = "yes";
                    activity.invalidateOptionsMenu();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, response + "", Toast.LENGTH_LONG).show();
                }
                // Runs after both outcomes, so the menu item is usable again either way.
                activity.addBookmarkMenuItem.setEnabled(true);
                activity.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                Log.d("MyTag", "Response: " + response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("MyTag", "Volley Error: " + error);
        if (kind == 3) {
            activity.addReviewButton.setEnabled(true);
            activity.addReviewButton.setText(R.string.txt_add_review);
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else if (kind == 5) {
            activity.removeBookmarkMenuItem.setEnabled(true);
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
