/*
 * Handles the reply to the files-by-category request that SubCategoryFragment.setupFileGrid
 * queues, and the failures of any request it is the error listener for. onResponse reads
 * data.files and appends one FileItem per entry to the owner's fileItems. It also moves the
 * owner's lastId cursor forward and turns canLoadMore back on. If no files have arrived and no
 * refresh is running, it shows a NoItemFragment instead. onErrorResponse logs the error, hides the
 * progress bar and shows the no-network version of that screen. All state lives in the owner's
 * public fields, so its view, adapter and progress bar must exist before a reply arrives.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.elvetor.app.model.FileItem;

/**
 * Handles the files-by-category response of {@link SubCategoryFragment} and its network errors.
 */
public final class FilesResponseHandler implements ErrorListener, Listener<JSONObject> {

    /**
     * Picks the branch of onErrorResponse; onResponse ignores it. 0 takes the first case, and any
     * other value, such as the 1 given by setupFileGrid, takes the default case.
     */
    public final int mode;
    public final SubCategoryFragment owner;

    public FilesResponseHandler(SubCategoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Expects a body shaped like {"data":{"files":[...]}}. If data or files is missing,
     * getJSONObject or getJSONArray throws before hasFiles is touched, so only the error toast and
     * the hidden progress bar follow.
     */
    @Override
    public final void onResponse(JSONObject response) {
        // canLoadMore is cleared while a page request is in flight; it is set again before parsing,
        // so a later scroll can request the next page even when parsing throws or the page is empty.
        owner.canLoadMore = true;
        Log.d("MyTag", "Volley Response: " + owner.categoryId);

        try {
            JSONArray filesArray = response.getJSONObject("data").getJSONArray("files");
            if (filesArray.length() > 0) {
                // hasFiles is only ever set to true here. Once a page has delivered files, a later
                // empty page does not bring up the empty screen: with 5 files on the first page
                // and 0 on the second, hasFiles stays true.
                owner.hasFiles = true;
            }

            // Non-short-circuit & is used; no operand has a side effect, so the result
            // matches &&. A refresh with no files keeps the current screen.
            if (!owner.isRefreshing & !owner.hasFiles & owner.isAdded()) {
                // getString needs an attached context, which is why isAdded() is part of the
                // condition; a detached fragment would throw IllegalStateException here.
                String title = owner.getString(R.string.txt_no_data);
                String description = owner.getString(R.string.txt_no_data_description);
                String buttonText = owner.getString(R.string.txt_go_back);

                Fragment fragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", owner.pageTitle);
                bundle.putString("messageImage", "img_no_data_found");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                fragment.setArguments(bundle);
                FragmentTransaction ft = owner.getParentFragmentManager().beginTransaction();
                // replace() swaps out the fragment shown in the container
                ft.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                // Committed allowing state loss, so a response arriving after the host saved its
                // state still shows.
                ft.commitAllowingStateLoss();
            }

            // Entries are appended in array order, so each page extends fileItems rather than
            // replacing it; setupFileGrid clears the list before the first page.
            for (int i = 0; i < filesArray.length(); i++) {
                FileItem item = new FileItem();
                JSONObject objJson = filesArray.getJSONObject(i);

                // Each key read here must be present. getString throws JSONException on a missing
                // key, which leaves the loop with this page's earlier entries already added and
                // lastId on the last of them. The three values that are not stored still take part
                // in that check.
                item.id = objJson.getString("id");
                objJson.getString("category_id");
                objJson.getString("category_title");
                objJson.getString("updated_at");
                item.title = objJson.getString("title");
                item.image = objJson.getString("image");
                item.powerRibbon = objJson.getString("power_ribbon");

                // lastId ends as the id of the page's last entry and becomes the cursor for the
                // next request. For ids "41", "42", "43" it becomes "43"; an empty page leaves it
                // unchanged.
                owner.lastId = objJson.getString("id");

                owner.fileItems.add(item);
                // Called after each entry, so owner.fileByCategoryAdapter must already exist;
                // setupFileGrid creates it before queuing the request.
                owner.fileByCategoryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A parse failure is logged and shown as a long toast; items added before the failure
            // stay in the list.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
        }

        // Reached after both a full parse and a JSONException, so the spinner stops in either
        // case.
        owner.progressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Both cases run the same steps; the mode only decides which case is taken.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0 -> {
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                // Hidden before the isAdded() check, so the spinner stops even when the fragment
                // has already been detached.
                owner.progressBar.setVisibility(View.INVISIBLE);

                if (!owner.isAdded()) {
                    // Returning here also skips the canLoadMore reset at the end of the case, so
                    // canLoadMore keeps its value for a detached fragment.
                    return;
                }
                String title = owner.getString(R.string.txt_no_network);
                String description = owner.getString(R.string.txt_no_network_description);
                String buttonText = owner.getString(R.string.txt_try_again);

                Fragment fragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", owner.pageTitle);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                fragment.setArguments(bundle);
                FragmentTransaction ft = owner.getParentFragmentManager().beginTransaction();
                ft.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                ft.commitAllowingStateLoss();

                // canLoadMore is set again after an error, so a later scroll to the bottom can send
                // the page request again.
                owner.canLoadMore = true;
            }
            default -> {
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);

                if (!owner.isAdded()) {
                    return;
                }
                String title = owner.getString(R.string.txt_no_network);
                String description = owner.getString(R.string.txt_no_network_description);
                String buttonText = owner.getString(R.string.txt_try_again);

                Fragment fragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", owner.pageTitle);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                fragment.setArguments(bundle);
                FragmentTransaction ft = owner.getParentFragmentManager().beginTransaction();
                ft.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                ft.commitAllowingStateLoss();

                owner.canLoadMore = true;
            }
        }
    }
}
