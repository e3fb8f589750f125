/*
 * Fills the post details screen's ad list from a Volley JSON reply and restores the screen when
 * the request fails. onResponse turns each element of data.ads into an AdItem, appends it to
 * activity.adItems and shows the ad card. Whether or not parsing succeeds, it then hides the
 * progress bar and the frame layout. onErrorResponse logs the error, re-enables the add-comment
 * button with its label and hides the same two views.
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.elvetor.app.R;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.model.AdItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

public final class PostDetailsResponseHandler2 implements Listener<JSONObject>, ErrorListener
{
    public final PostDetailsActivity activity;

    public PostDetailsResponseHandler2(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        try {

            JSONObject data = response.getJSONObject("data");
            JSONArray ads = data.getJSONArray("ads");

            // An empty ads array adds nothing and leaves adCard's visibility unchanged. For
            // example, three ads notify the adapter three times, once after each append.
            for (int i = 0; i < ads.length(); i++) {

                JSONObject obj = ads.getJSONObject(i);

                AdItem item = new AdItem();
                item.id = obj.getString("id");
                item.title = obj.getString("title");
                // A missing description key throws JSONException and ends the loop just like a
                // missing title or url.
                obj.getString("description");
                item.image = obj.getString("image");
                item.url = obj.getString("url");

                activity.adItems.add(item);
                activity.adapter.notifyDataSetChanged();

                activity.adCard.setVisibility(android.view.View.VISIBLE);

            }

        } catch (JSONException e) {
            // Items appended before the failing element stay in adItems and remain shown.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(activity, "Volley Catch Error: "+e, Toast.LENGTH_LONG).show();
        }

        // These two lines sit outside the try block, so they run after both a full parse and a
        // parse failure.
        activity.progressBar.setVisibility(android.view.View.INVISIBLE);
        activity.frameLayout.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Logs the error and its message
        VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
        activity.addCommentButton.setEnabled(true);
        activity.addCommentButton.setText(R.string.txt_add_comment);
        activity.progressBar.setVisibility(android.view.View.INVISIBLE);
        activity.frameLayout.setVisibility(android.view.View.INVISIBLE);

    }
}
