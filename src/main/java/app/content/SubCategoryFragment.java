/*
 * Shows one category. onCreateView reads the title, categoryId and typeId arguments, sets up a
 * vertical subcategory list and posts a categories request whose reply goes to CategoryCallback,
 * along with this fragment, the inflated view and the stored row style. The two static methods set
 * up the second list on one shared RecyclerView, either a three-column file grid or a vertical
 * post list. Each resets lastId to "0", clears canLoadMore, queues a first page of 120 and
 * installs a scroll listener. Handlers such as FilesResponseHandler write into the public fields,
 * which are the state this fragment shares with them.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.google.android.material.card.MaterialCardView;
import com.elvetor.app.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import app.ui.handlers.CategoryCallback;
import app.list.CategoryAdapter;
import app.list.ContentAdapter;
import com.elvetor.app.model.FileItem;
import com.android.volley.toolbox.JsonObjectRequest;

public class SubCategoryFragment extends Fragment {

    public RecyclerView recyclerViewFiles;
    /**
     * Backing list of the file grid; FilesResponseHandler appends to it page by page.
     */
    public final ArrayList<FileItem> fileItems;
    public RecyclerView fileByCategoryRecycler;
    public String categoryId, typeId, pageTitle;
    /**
     * hasFiles starts false and FilesResponseHandler sets it to true once a page has files;
     * together with isRefreshing it decides whether the empty screen replaces this one.
     */
    public Boolean isRefreshing = false, isLoaded = false, hasFiles = false;
    public ProgressBar progressBar;
    public ContentAdapter fileByCategoryAdapter;
    public NestedScrollView nestedScrollView;
    public MaterialCardView subCategoryCard;
    public RecyclerView subCategoryRecycler;
    public final ArrayList categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public final ArrayList items = new ArrayList<>();
    public ContentAdapter fileAdapter;
    /**
     * Cleared while a first-page request is pending; FilesResponseHandler sets it back to true on
     * both reply and error.
     */
    public boolean canLoadMore = true;
    /**
     * Cursor sent as last_id: "0" for the first page, then the id of the last file received.
     */
    public String lastId = "0";

    public SubCategoryFragment() {
        fileItems = new ArrayList<>();
    }

    /**
     * Needs onCreateView to have run, since it uses the owner's progressBar, categoryId and
     * nestedScrollView. The adapter is created before the request is queued because
     * FilesResponseHandler notifies it for each file.
     */
    public static void setupFileGrid(SubCategoryFragment owner, View view) {
        owner.fileByCategoryRecycler = view.findViewById(R.id.recyclerViewFileByCategory);
        owner.fileByCategoryRecycler.setHasFixedSize(true);
        owner.fileByCategoryAdapter = new ContentAdapter(owner.getActivity(), owner.fileItems, "rv_file_grid", 0);
        // Clearing after the adapter is built empties files left by an earlier call on the same
        // fragment instance.
        owner.fileItems.clear();
        owner.fileByCategoryRecycler.setLayoutManager(new GridLayoutManager(owner.getActivity(), 3));
        owner.fileByCategoryRecycler.setAdapter(owner.fileByCategoryAdapter);

        // Resetting the cursor to "0" and clearing canLoadMore restarts paging from the first page.
        owner.lastId = "0";
        owner.canLoadMore = false;
        JSONObject json = VolleyUtils.createParams(owner.progressBar, View.VISIBLE);
        try {
            json.put("api_id", "1");
            json.put("api_key", "YOUR_API_KEY");
            json.put("category_id", owner.categoryId);
            json.put("locale", SplashActivity.locale);
            json.put("last_id", owner.lastId);
            json.put("limit", 120);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // FilesResponseHandler gets mode 1, but the mode only affects its onErrorResponse, and
        // this request's errors go to BlogScrollHandler.
        JsonObjectRequest jsonReq = new JsonObjectRequest(ApiConfig.filesByCategoryUrl, json, new FilesResponseHandler(owner, 1), new BlogScrollHandler(owner, 2));

        AppController.getInstance().addToRequestQueue(jsonReq);

        owner.nestedScrollView.setOnScrollChangeListener(new PostsHandler(owner, 1));
    }

    /** A blog category's posts in the stored row style, paged on scroll by BlogScrollHandler. */
    public static void setupPostList(SubCategoryFragment owner, View view, String rvType) {
        // Uses the same RecyclerView id as setupFileGrid, so whichever of the two runs last sets
        // the adapter and the scroll listener.
        RecyclerView postsRecycler = view.findViewById(R.id.recyclerViewFileByCategory);
        // rvType is the stored preference that onCreateView reads, with "rv_post_small_image_card"
        // as its default.
        owner.fileAdapter = new ContentAdapter(owner.getActivity(), owner.items, rvType, 1);
        postsRecycler.setLayoutManager(new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false));
        postsRecycler.setAdapter(owner.fileAdapter);

        owner.lastId = "0";
        owner.canLoadMore = false;
        JSONObject json = VolleyUtils.createParams(owner.progressBar, View.VISIBLE);
        try {
            json.put("api_id", "1");
            json.put("api_key", "YOUR_API_KEY");
            json.put("locale", SplashActivity.locale);
            json.put("category_id", owner.categoryId);
            json.put("last_id", owner.lastId);
            json.put("limit", 120);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiConfig.POSTS_URL, json, new PostsHandler(owner, 1), new BlogScrollHandler(owner, 0)));

        owner.nestedScrollView.setOnScrollChangeListener(new BlogScrollHandler(owner, 0));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        // getArguments() holds the arguments; a missing key yields null and the title is set to null.
        pageTitle = getArguments().getString("theTitle");
        getActivity().setTitle(pageTitle);

        // A missing key yields null here. It goes into the request body unchanged, where put()
        // with a null value drops the key.
        categoryId = getArguments().getString("categoryId");
        typeId = getArguments().getString("typeId");

        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        subCategoryCard = view.findViewById(R.id.materialCardViewSubCategory);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarFragmentSubCategory);

        String rvType = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("rv_type", "rv_post_small_image_card");

        subCategoryRecycler = view.findViewById(R.id.recyclerViewSubCategory);
        subCategoryRecycler.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(getActivity(), categories, "rv_row");
        categories.clear();
        subCategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        subCategoryRecycler.setAdapter(categoryAdapter);
        subCategoryRecycler.setNestedScrollingEnabled(true);

        JSONObject json = VolleyUtils.createParams(progressBar, View.VISIBLE);
        try {
            json.put("api_id", "1");
            json.put("api_key", "YOUR_API_KEY");
            json.put("locale", SplashActivity.locale);
            json.put("parent_id", categoryId);
            json.put("type_id", typeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // CategoryCallback receives the inflated view and rvType, the same values setupFileGrid
        // and setupPostList take as parameters.
        JsonObjectRequest jsonReq = new JsonObjectRequest(ApiConfig.CATEGORIES_URL, json, new CategoryCallback(this, view, rvType, 15), new BlogScrollHandler(this, 1));

        AppController.getInstance().addToRequestQueue(jsonReq);

        return view;
    }

}
