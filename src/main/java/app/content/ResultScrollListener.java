/*
 * Loads further pages of ResultFragment's grid when the user scrolls to the bottom of its
 * NestedScrollView. A downward scroll that reaches the end while canLoad is set clears canLoad and
 * sends the first page's query again, with last_id set to the fragment's lastId. A new instance of
 * this class receives that response and appends the items, with no no-data page, while
 * ResultResponseListener handles errors.
 */
package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.elvetor.app.activity.SplashActivity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.Listener;
import com.elvetor.app.app.AppController;
import com.elvetor.app.model.FileItem;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultScrollListener implements NestedScrollView.OnScrollChangeListener, Listener<JSONObject> {
    public final ResultFragment fragment;

    public ResultScrollListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // canLoad is reopened before parsing, so a malformed page still lets the next scroll try
        // again.
        fragment.canLoad = true;

        Log.d("MyTag", "Volley Response: " + response);

        try {
            // Unlike the first page, an empty array here adds nothing and leaves the grid as it
            // was.
            final JSONArray jsonArray = response.getJSONObject("data").getJSONArray(fragment.fileType);

            for (int i = 0; i < jsonArray.length(); i++) {
                FileItem item = new FileItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setId(json.getString("id"));
                json.getString("category_id");
                json.getString("category_title");
                json.getString("updated_at");
                item.setTitle(json.getString("title"));
                item.setImage(json.getString("image"));
                item.setPowerRibbon(json.getString("power_ribbon"));
                // This moves the cursor to the last appended entry's id, which the next scroll
                // sends as last_id.
                fragment.lastId = json.getString("id");

                fragment.items.add(item);

                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child of the scroll view is its content, and its measured height is the
        // distance that can be scrolled through.
        View view =  v.getChildAt(v.getChildCount() - 1);

        if (view != null) {
            // Only downward scrolls count, so moving up near the bottom starts no load.
            if (scrollY > oldScrollY) {

                // With content 2000 px tall and an 800 px viewport, for example, a scrollY of 1200
                // or more means the end is on screen.
                if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (fragment.canLoad) {
                        // Clearing canLoad before queuing blocks further scroll events from
                        // sending a duplicate page while this one is pending.
                        fragment.canLoad = false;

                        //REQUEST WITH PARAMETERS

                        final JSONObject params = VolleyUtils.createParams(fragment.progressBar, View.VISIBLE);
                        try {
                            params.put("api_id", "1");
                            params.put("api_key", "YOUR_API_KEY");
                            // userId must parse as an integer, and it is 0 when the app had none.
                            params.put("user_id", Integer.parseInt(fragment.userId));
                            params.put("structure_id", "4");
                            params.put("type_id", fragment.typeId);
                            params.put("keyword", fragment.keyword);
                            params.put("locale", SplashActivity.locale);
                            params.put("last_id", fragment.lastId);
                            params.put("limit", 120);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only the onResponse of this new instance is used here, while errors go
                        // to ResultResponseListener, which also reopens paging.
                        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(fragment.url, params, new ResultScrollListener(fragment), new ResultResponseListener(fragment));
                        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
                    }
                }
            }
        }
    }
}
