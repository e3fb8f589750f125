/*
 * Turns the posts response for BlogFragment into PostItem rows and clears the loading overlay
 * whether or not parsing succeeds. Each entry of data.posts is read field by field and appended to
 * the fragment's postList, and the adapter is refreshed after every item. The error path also
 * hides the overlay and only logs the failure.
 */
package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.elvetor.app.config.ApiConfig;
import com.android.volley.Response.Listener;
import com.elvetor.app.model.PostItem;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BlogPostsListener implements ErrorListener, Listener<JSONObject> {
    public final BlogFragment blogFragment;

    public BlogPostsListener(BlogFragment blogFragment) {
        this.blogFragment = blogFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing data or posts key throws here and jumps to the catch, leaving the list
            // unchanged.
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("posts");

            for (int i=0; i < jsonArray.length(); i++) {
                PostItem item = new PostItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setId(json.getString("id"));
                item.setTitle(json.getString("title"));
                item.setImage(json.getString("image"));
                item.setCategoryTitle(json.getString("category_title"));

                // formatDate needs a Context, so once the fragment is detached the raw created_at
                // string is kept instead.
                if (blogFragment.getContext() != null) {
                    final String oldDate = json.getString("created_at");
                    final String newDate = ApiConfig.formatDate(blogFragment.getContext(), oldDate);

                    item.setCreatedAt(newDate);
                } else {
                    item.setCreatedAt(json.getString("created_at"));
                }

                item.setViews(json.getString("views"));
                // A missing field throws partway through the loop, and items added before it stay
                // in the list.
                blogFragment.postList.add(item);
                blogFragment.postAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, blogFragment.getActivity(), Toast.LENGTH_LONG);
        }

        // This runs after both a success and a JSONException, so the overlay is hidden after a
        // parse error too.
        blogFragment.progressBar.setVisibility(View.INVISIBLE);
        blogFragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        blogFragment.progressBar.setVisibility(View.INVISIBLE);
        blogFragment.frameLayout.setVisibility(View.INVISIBLE);

        Log.d("MyTag", "Volley Error 1: " + volleyError);
        VolleyUtils.logVolleyError(volleyError, new StringBuilder("Volley Error 2: "), "MyTag");
    }
}
