package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.model.FileItem;

/**
 * Volley callback for HomeFragment. Mode 0 parses "featuredFiles", and any other mode parses
 * "categories".
 */
public final class DataResponseListener implements Listener<JSONObject>, ErrorListener {

    // 0 handles featured files, any other value handles categories
    public final int mode;
    public final HomeFragment fragment;

    public DataResponseListener(HomeFragment homeFragment, int i) {
        mode = i;
        fragment = homeFragment;
    }

    /**
     * Each parsed item is appended to the fragment's list and the adapter is notified per item.
     * The matching flag is set too, and contentScroll becomes visible only once all four flags are
     * true.
     */
    public final void handleResponse(JSONObject response) {
        switch (mode) {
            default:
                try {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("categories");
                    // If the array is empty, the loop never runs and the flag stays false, so
                    // contentScroll stays hidden.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryItem result = new CategoryItem();
                        JSONObject result1 = jsonArray.getJSONObject(i);
                        result.id = result1.getString("id");
                        result.parentId = result1.getString("parent_id");
                        result.typeId = result1.getString("type_id");
                        result.title = result1.getString("title");
                        result.image = result1.getString("image");
                        // This value is read but not kept. The call still throws JSONException if
                        // the key is absent, which aborts the rest of the list.
                        result1.getString("color");
                        fragment.categoryItems.add(result);
                        fragment.categoryAdapter.notifyDataSetChanged();
                        fragment.flag2 = true;
                        // Non-short-circuit & on booleans gives the same result as &&. The four
                        // flags belong to slider, categories, a third source and featured files.
                        if (fragment.flag1 & fragment.flag2 & fragment.flag3 & fragment.flag4) {
                            fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.logError("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                // Runs whether parsing succeeded or failed, so the spinners always clear after a
                // response.
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.loadingContainer.setVisibility(View.INVISIBLE);
                return;
            case 0:
                try {
                    JSONArray jsonArray2 = response.getJSONObject("data").getJSONArray("featuredFiles");
                    for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                        FileItem result2 = new FileItem();
                        JSONObject result3 = jsonArray2.getJSONObject(i2);
                        result2.id = result3.getString("id");
                        // These reads are not kept, but each still requires its key to exist or
                        // the whole parse stops there.
                        result3.getString("category_id");
                        result3.getString("category_title");
                        result3.getString("updated_at");
                        result2.title = result3.getString("title");
                        result2.image = result3.getString("image");
                        result2.powerRibbon = result3.getString("power_ribbon");
                        fragment.featuredFilesItems.add(result2);
                        fragment.featuredFilesAdapter.notifyDataSetChanged();
                        fragment.flag4 = true;
                        if (fragment.flag1 & fragment.flag2 & fragment.flag3 & fragment.flag4) {
                            fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e2);
                    VolleyUtils.logError("Volley Catch Error: ", e2, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.loadingContainer.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            default:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag",
                        "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            case 1:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag",
                        "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
