/*
 * Turns file-list replies for a GameHomeFragment into list items, with mode choosing which list is
 * filled. Mode 0 reads data.allFiles into latestFiles. Any other mode reads data.specialFiles into
 * specialFiles and shows the home scroll view once the slider and categories are also marked ready
 * by their own handlers. Both paths hide the progress bar and the content frame when done, whether
 * or not parsing succeeded. onErrorResponse hides the progress bar in every mode, and outside mode
 * 1 the content frame too.
 */
package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.model.FileItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

public final class FilesHandler
        implements Listener<JSONObject>, ErrorListener {

    /**
     * Read by both onResponse and onErrorResponse; onResponse passes every reply to parseAllFiles,
     * which branches on it.
     */
    public final int mode;
    public final GameHomeFragment owner;

    public FilesHandler(GameHomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                parseAllFiles(response);
                break;
            default:
                parseAllFiles(response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (mode) {
            case 1:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            // Any mode other than 1 also hides the content frame, and logs the error in two
            // separate lines instead of the combined message used in mode 1.
            default:
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                owner.contentFrame.setVisibility(View.INVISIBLE);
                Log.d("MyTag", "Volley Error 1: " + volleyError);
                VolleyUtils.logVolleyError(volleyError, new StringBuilder("Volley Error 2: "), "MyTag");
                break;
        }
    }

    public void parseAllFiles(JSONObject response) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        FileItem fileItem;

        switch (mode) {
            case 0:
                try {
                    // A missing data object or array throws JSONException, which skips the whole
                    // loop; the catch shows a toast, and the progress bar is still hidden below.
                    jsonArray = response.getJSONObject("data").getJSONArray("allFiles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fileItem = new FileItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        fileItem.id = jsonObject.getString("id");
                        // These values are read but not kept. getString still throws if a key is
                        // absent, which stops the loop and leaves the items added so far in the
                        // list.
                        String categoryId = jsonObject.getString("category_id");
                        String categoryTitle = jsonObject.getString("category_title");
                        String updatedAt = jsonObject.getString("updated_at");
                        fileItem.title = jsonObject.getString("title");
                        fileItem.image = jsonObject.getString("image");
                        fileItem.powerRibbon = jsonObject.getString("power_ribbon");
                        owner.latestFiles.add(fileItem);
                        // The adapter is told after each added item, so the list shows entries as
                        // they are parsed.
                        owner.latestFilesAdapter.notifyDataSetChanged();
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
                    // The special-files path feeds one of the three readiness flags the home
                    // screen waits on.
                    jsonArray = response.getJSONObject("data").getJSONArray("specialFiles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fileItem = new FileItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        fileItem.id = jsonObject.getString("id");
                        String categoryId = jsonObject.getString("category_id");
                        String categoryTitle = jsonObject.getString("category_title");
                        String updatedAt = jsonObject.getString("updated_at");
                        fileItem.title = jsonObject.getString("title");
                        fileItem.image = jsonObject.getString("image");
                        fileItem.powerRibbon = jsonObject.getString("power_ribbon");
                        owner.specialFiles.add(fileItem);
                        owner.specialFilesAdapter.notifyDataSetChanged();
                        // The flag is set inside the loop, so an empty specialFiles array leaves
                        // it false, and this handler never reveals the scroll view.
                        owner.isFilesReady = true;
                        // Each flag becomes 0 or 1 and the three are ANDed, so the result is 1
                        // only when all are true; with slider and files ready but categories not,
                        // it is 1 & 0 & 1 = 0.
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
                // The content frame is hidden on success and on failure alike.
                owner.contentFrame.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
