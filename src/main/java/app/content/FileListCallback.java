/*
 * Turns home-screen file-list responses into FileItem rows and handles failed home-screen
 * requests. HomeFragment builds one instance per request and passes itself and a mode. Volley then
 * calls onResponse on success, which hands the JSON to handleFiles, or onErrorResponse on failure.
 * Results go straight into the fragment's public lists and adapters, and the shared readiness
 * flags decide when the scrolling content is shown. Every path hides the fragment's progress bar.
 */
package app.content;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.model.FileItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileListCallback implements Listener<JSONObject>, ErrorListener {

    public final HomeFragment fragment;
    /**
     * Mode picks the branch. In HomeFragment, 0 (latest files) and 3 (special files) are used on
     * the success side, and 1 (ads) and 2 (slider) on the error side.
     */
    public final int mode;

    public FileListCallback(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only mode 0 is handled here, and every mode falls through to handleFiles, so any
        // response is parsed there. In the home screen the success side of the latest and
        // special file requests uses this class with modes 0 and 3.
        switch (this.mode) {
            case 0:
            default:
                this.handleFiles(response);
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Mode 1 comes from the ad request and hides only the progress bar, leaving
        // loadingContainer as it is. Every other mode hides both.
        switch (this.mode) {
            case 1:
                Log.d("MyTag", "Volley Error 1: " + error);
                Log.d("MyTag", "Volley Error 2: " + error.toString());
                this.fragment.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                this.fragment.progressBar.setVisibility(View.INVISIBLE);
                this.fragment.loadingContainer.setVisibility(View.INVISIBLE);
                Log.d("MyTag", "Volley Error 1: " + error);
                Log.d("MyTag", "Volley Error 2: " + error.toString());
                break;
        }
    }

    /**
     * Mode 0 fills the latest files list from data.allFiles. Every other mode fills the special
     * files list from data.specialFiles and sets isSpecialFilesReady.
     */
    public final void handleFiles(JSONObject response) {
        // Both branches parse the same per-file shape. Only the array key, the target list and the
        // adapter differ.
        switch (this.mode) {
            case 0:
                try {
                    // getJSONObject and getJSONArray throw when data or allFiles is missing, which
                    // skips the whole loop and goes to the catch.
                    JSONArray allFilesArray = response.getJSONObject("data").getJSONArray("allFiles");
                    for (int i = 0; i < allFilesArray.length(); i++) {
                        FileItem fileItem = new FileItem();
                        JSONObject singleFile = allFilesArray.getJSONObject(i);
                        // Each getString throws if its key is absent, including the category and
                        // date keys. So one incomplete file stops the loop, and the files already
                        // added stay in the list.
                        fileItem.id = singleFile.getString("id");
                        String categoryId = singleFile.getString("category_id");
                        String categoryName = singleFile.getString("category_title");
                        String lastUpdated = singleFile.getString("updated_at");
                        fileItem.title = singleFile.getString("title");
                        fileItem.image = singleFile.getString("image");
                        fileItem.powerRibbon = singleFile.getString("power_ribbon");
                        this.fragment.latestFilesItems.add(fileItem);
                        // Notifying after every add keeps the adapter in step with the list object
                        // it was given.
                        this.fragment.latestFilesAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText(this.fragment.getActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }

                // These lines run after a full parse and after a caught parse error alike, so the
                // indicators are hidden either way.
                this.fragment.progressBar.setVisibility(View.INVISIBLE);
                this.fragment.loadingContainer.setVisibility(View.INVISIBLE);
                break;
            default:
                try {
                    JSONArray filesArray = response.getJSONObject("data").getJSONArray("specialFiles");
                    for (int i = 0; i < filesArray.length(); i++) {
                        FileItem fileItem = new FileItem();
                        JSONObject singleFile = filesArray.getJSONObject(i);
                        fileItem.id = singleFile.getString("id");
                        String categoryId = singleFile.getString("category_id");
                        String categoryName = singleFile.getString("category_title");
                        String lastUpdated = singleFile.getString("updated_at");
                        fileItem.title = singleFile.getString("title");
                        fileItem.image = singleFile.getString("image");
                        fileItem.powerRibbon = singleFile.getString("power_ribbon");

                        this.fragment.specialFilesItems.add(fileItem);
                        this.fragment.specialFilesAdapter.notifyDataSetChanged();
                        // isSpecialFilesReady is set only when at least one special file exists. An
                        // empty array leaves it false, and the content is then never revealed from here.
                        this.fragment.isSpecialFilesReady = true;

                        // The & operator on the unboxed Booleans evaluates all four flags. The
                        // scroll view is made visible only when the slider, categories, special
                        // and featured flags are all true, and the check repeats for each added
                        // special file.
                        if ((this.fragment.isSliderReady & this.fragment.isCategoriesReady & this.fragment.isSpecialFilesReady & this.fragment.isFeaturedFilesReady)) {
                            this.fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText(this.fragment.getActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }

                this.fragment.progressBar.setVisibility(View.INVISIBLE);
                this.fragment.loadingContainer.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
