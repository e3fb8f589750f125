/*
 * Turns home-screen list replies for a GameHomeFragment into items, with mode choosing the list.
 * Mode 0 reads data.featuredFiles into featuredFiles. Any other mode reads data.categories into
 * categories, marks categories ready, and shows the scroll view when the slider and special files
 * are ready too. After either path, the progress bar and content frame are hidden, even when
 * parsing failed. Errors are logged and hide only the progress bar in every mode.
 */
package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.model.FileItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public final class HomeListHandler
        implements Listener<JSONObject>, ErrorListener {

    /**
     * Picks the array parsed in parseFiles; onResponse and onErrorResponse behave the same for all
     * values.
     */
    public final int mode;
    public final GameHomeFragment owner;

    public HomeListHandler(GameHomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                parseFiles(response);
                break;
            default:
                parseFiles(response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both branches are identical, so a failed request leaves the content frame and scroll
        // view as they were.
        switch (mode) {
            case 0:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void parseFiles(JSONObject response) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        FileItem fileItem;

        switch (mode) {
            case 0:
                try {
                    // A missing data object or array throws JSONException before any item is
                    // added; the catch logs and shows a toast, and the progress bar is hidden
                    // below.
                    jsonArray = response.getJSONObject("data").getJSONArray("featuredFiles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fileItem = new FileItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        fileItem.id = jsonObject.getString("id");
                        // Read but not stored. getString throws on an absent key, which ends the
                        // loop with the earlier items kept.
                        String categoryId = jsonObject.getString("category_id");
                        String categoryTitle = jsonObject.getString("category_title");
                        String updatedAt = jsonObject.getString("updated_at");
                        fileItem.title = jsonObject.getString("title");
                        fileItem.image = jsonObject.getString("image");
                        fileItem.powerRibbon = jsonObject.getString("power_ribbon");
                        owner.featuredFiles.add(fileItem);
                        owner.featuredFilesAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                owner.contentFrame.setVisibility(View.INVISIBLE);
                break;
            default:
                try {
                    // The category path feeds the isCategoriesReady flag that FilesHandler and
                    // SliderAdsHandler also check before showing the scroll view.
                    jsonArray = response.getJSONObject("data").getJSONArray("categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryItem categoryItem = new CategoryItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        categoryItem.id = jsonObject.getString("id");
                        categoryItem.parentId = jsonObject.getString("parent_id");
                        categoryItem.typeId = jsonObject.getString("type_id");
                        categoryItem.title = jsonObject.getString("title");
                        categoryItem.image = jsonObject.getString("image");
                        // The color value is read but not stored on the item; a missing color key
                        // still aborts the loop.
                        String color = jsonObject.getString("color");
                        owner.categories.add(categoryItem);
                        owner.categoryAdapter.notifyDataSetChanged();
                        // Set inside the loop, so an empty categories array leaves it false, and
                        // the scroll view stays hidden as far as this handler goes.
                        owner.isCategoriesReady = true;
                        // Each flag maps to 0 or 1 and the three are ANDed; slider ready and files
                        // not gives 1 & 1 & 0 = 0, so the view appears only when whichever handler
                        // finishes last sees all three set.
                        int allReady = (owner.isSliderReady ? 1 : 0) & (owner.isCategoriesReady ? 1 : 0) & (owner.isFilesReady ? 1 : 0);
                        if (allReady != 0) {
                            owner.scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                owner.contentFrame.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
