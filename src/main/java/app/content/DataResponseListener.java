/*
 * Handles Volley replies for two HomeFragment sections, featured files and categories, with the
 * section chosen by the mode given to the constructor. Both onResponse paths pass the JSON to
 * handleResponse. It reads the matching array under "data", appends model objects to the
 * fragment's list, refreshes that list's adapter and sets the section's ready flag. Each section
 * then checks all four ready flags kept on the fragment, so whichever listener finishes last
 * reveals contentScroll. Errors are logged and hide only the progress bar.
 */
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
 * Keeps no state beyond mode and the fragment, and writes straight into the fragment's public
 * fields.
 */
public final class DataResponseListener implements Listener<JSONObject>, ErrorListener {

    // 0 handles featured files, any other value handles categories
    public final int mode;
    public final HomeFragment fragment;

    public DataResponseListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        fragment = homeFragment;
    }

    /**
     * Java matches case 0 before default whatever their order in the source, so mode 0 parses
     * "featuredFiles" and every other mode parses "categories".
     */
    public final void handleResponse(JSONObject response) {
        switch (mode) {
            default:
                try {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("categories");
                    // An empty array adds nothing and leaves isCategoriesReady false, so
                    // contentScroll stays hidden. If parsing fails partway, the items already
                    // added stay in the list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryItem category = new CategoryItem();
                        JSONObject json = jsonArray.getJSONObject(i);
                        category.id = json.getString("id");
                        category.parentId = json.getString("parent_id");
                        category.typeId = json.getString("type_id");
                        category.title = json.getString("title");
                        category.image = json.getString("image");
                        json.getString("color");
                        fragment.categoryItems.add(category);
                        fragment.categoryAdapter.notifyDataSetChanged();
                        fragment.isCategoriesReady = true;
                        // Non-short-circuit & on booleans gives the same result as &&. The four
                        // flags belong to slider, categories, special files and featured files.
                        if (fragment.isSliderReady & fragment.isCategoriesReady & fragment.isSpecialFilesReady & fragment.isFeaturedFilesReady) {
                            fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                // These lines run after success and after a caught JSONException, so the loading
                // views are hidden either way.
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.loadingContainer.setVisibility(View.INVISIBLE);
                return;
            case 0:
                try {
                    // Every entry must have all the keys read below; getString throws
                    // JSONException for a missing key, which ends the loop and skips the remaining
                    // entries.
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("featuredFiles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FileItem file = new FileItem();
                        JSONObject json = jsonArray.getJSONObject(i);
                        file.id = json.getString("id");
                        json.getString("category_id");
                        json.getString("category_title");
                        json.getString("updated_at");
                        file.title = json.getString("title");
                        file.image = json.getString("image");
                        file.powerRibbon = json.getString("power_ribbon");
                        fragment.featuredFilesItems.add(file);
                        fragment.featuredFilesAdapter.notifyDataSetChanged();
                        // As with categories, this flag is set only when at least one featured
                        // file arrives.
                        fragment.isFeaturedFilesReady = true;
                        if (fragment.isSliderReady & fragment.isCategoriesReady & fragment.isSpecialFilesReady & fragment.isFeaturedFilesReady) {
                            fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.loadingContainer.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Both modes go to handleResponse, which does its own switch on mode.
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
        // Both branches log with the "MyTag" tag and hide only the progress bar. loadingContainer
        // and contentScroll keep their current visibility, and no ready flag is set.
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
