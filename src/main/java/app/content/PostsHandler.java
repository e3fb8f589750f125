/*
 * Parses paged replies for a SubCategoryFragment and, as a scroll listener, asks for the next page
 * of files when the user reaches the bottom. Mode 0 and any mode other than 2 read data.posts into
 * items, while mode 2 reads data.files into fileItems. Each path advances the owner's lastId to
 * the last parsed id, which the scroll listeners send as last_id. Every reply first sets
 * canLoadMore again, reopening the gate that onScrollChange closes before each request. Only the
 * default mode can swap in a no-data NoItemFragment.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import com.elvetor.app.model.FileItem;
import com.elvetor.app.model.PostItem;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import androidx.core.widget.NestedScrollView.OnScrollChangeListener;

public final class PostsHandler
        implements Listener<JSONObject>, OnScrollChangeListener {

    /**
     * Chooses the parse branch; onScrollChange always builds its handler with mode 2, so the pages
     * it requests are parsed as files.
     */
    public final int mode;
    public final SubCategoryFragment owner;

    public PostsHandler(SubCategoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        // All cases hand the reply to parseResponse, and the mode only matters there.
        switch (mode) {
            case 0:
                parseResponse(response);
                break;
            case 2:
                parseResponse(response);
                break;
            default:
                parseResponse(response);
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child is the content measured against the viewport; a scroll view with no
        // children gives null, and the event is ignored.
        View view = nestedScrollView
                .getChildAt(nestedScrollView.getChildCount() - 1);
        if (view != null) {
            // Only downward scrolls can start a request.
            if (scrollY > oldScrollY) {
                // For content 3000 px tall in a 1000 px viewport, this check passes at scrollY
                // 2000 or more.
                if (scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // The gate is cleared before the request is built, so scroll events that
                    // arrive while it is in flight send nothing; parseResponse sets it again.
                    if (owner.canLoadMore) {
                        owner.canLoadMore = false;
                        // progress bar
                        JSONObject params = VolleyUtils.createParams(owner.progressBar, View.VISIBLE);
                        // NEXT PAGE CONTENT HERE
                        try {
                            // Same body as BlogScrollHandler's request, but sent to
                            // ApiConfig.filesUrl; last_id is the id of the last parsed item, and
                            // limit asks for up to 120.
                            params.put("api_id", "1");
                            params.put("api_key", "YOUR_API_KEY");
                            params.put("category_id", owner.categoryId);
                            params.put("locale", SplashActivity.locale);
                            params.put("last_id", owner.lastId);
                            params.put("limit", 120);

                        } catch (JSONException e) {
                            // A failed put is printed, and the request is still queued with the
                            // keys added before it.
                            e.printStackTrace();
                        }
                        // The reply is parsed as files by PostsHandler in mode 2, and errors go to
                        // FilesResponseHandler with the same mode.
                        JsonObjectRequest apiRequest = new JsonObjectRequest(
                                ApiConfig.filesUrl,
                                params,
                                new PostsHandler(owner, 2),
                                new FilesResponseHandler(owner, 2));
                        AppController.getInstance().addToRequestQueue(apiRequest);
                    }
                }
            }
        }
    }

    public void parseResponse(JSONObject response) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        PostItem postItem;
        FileItem fileItem;

        switch (mode) {
            case 0:
                // Reset before parsing, so paging resumes even if the reply is malformed and the
                // catch below runs.
                owner.canLoadMore = true;
                Log.d("MyTag", "Volley Response: " + owner.categoryId);
                try {
                    // A missing data object or posts array throws JSONException and skips the
                    // loop; the catch shows a toast.
                    jsonArray = response.getJSONObject("data").getJSONArray("posts");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        postItem = new PostItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        postItem.id = jsonObject.getString("id");
                        postItem.title = jsonObject.getString("title");
                        postItem.image = jsonObject.getString("image");
                        postItem.categoryTitle = jsonObject.getString("category_title");
                        String createdAt = jsonObject.getString("created_at");
                        // The raw timestamp is turned into display text by ApiConfig.formatDate
                        // with the fragment's context.
                        postItem.createdAt = ApiConfig.formatDate(owner.getContext(), createdAt);
                        postItem.views = jsonObject.getString("views");
                        // Overwritten for each item, so after the loop lastId is the id of the
                        // final entry; with ids 41, 40, 39 it ends as 39, and the next request
                        // sends last_id 39.
                        owner.lastId = jsonObject.getString("id");
                        owner.items.add(postItem);
                        owner.fileAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                owner.canLoadMore = true;
                Log.d("MyTag", "Volley Response: " + owner.categoryId);
                try {
                    // This branch reads data.files rather than data.posts and fills fileItems
                    // through fileByCategoryAdapter.
                    jsonArray = response.getJSONObject("data").getJSONArray("files");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        fileItem = new FileItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        fileItem.id = jsonObject.getString("id");
                        // The results are discarded, but an absent key still throws and ends the
                        // loop, keeping the earlier items.
                        jsonObject.getString("category_id");
                        jsonObject.getString("category_title");
                        jsonObject.getString("updated_at");
                        fileItem.title = jsonObject.getString("title");
                        fileItem.image = jsonObject.getString("image");
                        fileItem.powerRibbon = jsonObject.getString("power_ribbon");
                        // Same cursor rule as the posts path: lastId ends as the last file's id.
                        owner.lastId = jsonObject.getString("id");
                        owner.fileItems.add(fileItem);
                        owner.fileByCategoryAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                owner.canLoadMore = true;
                Log.d("MyTag", "Volley Response: " + owner.categoryId);
                try {
                    jsonArray = response.getJSONObject("data").getJSONArray("posts");
                    // This branch only sets isLoaded to true and never clears it.
                    if (jsonArray.length() > 0) {
                        owner.isLoaded = true;
                    }

                    // A non-short-circuit & is used, but no operand has a side effect, so the
                    // result matches &&. The empty message appears only on a first, non-refresh
                    // load with no posts.
                    if (!owner.isRefreshing & !owner.isLoaded & owner.isAdded()) {
                        String messageTitle = owner.getString(R.string.txt_no_data);
                        String messageDescription = owner.getString(R.string.txt_no_data_description);
                        String txtBack = owner.getString(R.string.txt_go_back);
                        // The no-data screen replaces the main container's content, this fragment
                        // included, and carries go-back button text instead of try-again.
                        Fragment contentFrameMessage = new NoItemFragment();
                        Bundle args = new Bundle();
                        args.putString("theTitle", owner.pageTitle);
                        args.putString("messageImage", "img_no_data_found");
                        args.putString("messageTitle", messageTitle);
                        args.putString("messageDescription", messageDescription);
                        args.putString("messageButton", txtBack);
                        contentFrameMessage.setArguments(args);
                        FragmentManager fragmentManager = owner.getParentFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(
                                R.id.mainActivityRelativeLayoutContainer,
                                contentFrameMessage,
                                null
                        );
                        // Committed allowing state loss, so it still runs if the host has already
                        // saved its state.
                        transaction.commitAllowingStateLoss();
                    }

                    // When the no-data screen was shown, the array is empty and this loop does
                    // nothing; otherwise it works as in mode 0.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        postItem = new PostItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        postItem.id = jsonObject.getString("id");
                        postItem.title = jsonObject.getString("title");
                        postItem.image = jsonObject.getString("image");
                        postItem.categoryTitle = jsonObject.getString("category_title");
                        String createdAt = jsonObject.getString("created_at");
                        postItem.createdAt = ApiConfig.formatDate(owner.getContext(), createdAt);
                        postItem.views = jsonObject.getString("views");
                        owner.lastId = jsonObject.getString("id");
                        owner.items.add(postItem);
                        owner.fileAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, owner.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
