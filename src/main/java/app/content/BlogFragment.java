/*
 * Builds a blog screen from three JSON requests sent one after another when the view is created.
 * The first asks for up to six slider images, the second for a horizontal strip of categories, and
 * the third for a vertical list of up to 120 posts matching the keywords argument. Each listener
 * object is given this fragment and fills its public lists, adapters and slider fields when its
 * response arrives, then hides the shared progress bar and frame. The adapters must exist before
 * any response is handled, and they do, because Volley delivers responses on the main thread only
 * after this method has returned.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.config.ApiConfig;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvetor.app.app.AppController;
import app.list.CategoryAdapter;
import app.list.ContentAdapter;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogFragment extends Fragment {

    /**
     * BlogPostsListener reads this adapter and calls notifyDataSetChanged after each post it adds.
     */
    public ContentAdapter postAdapter;
    public CategoryAdapter categoryAdapter;
    public String title = "";
    public String keywords = "";
    public ProgressBar progressBar;
    public FrameLayout frameLayout;

    /**
     * BlogSliderListener writes these fields for each slider entry, so after a response they hold
     * the values of the last entry.
     */
    public String blogId;
    public String sliderTitle;
    public String sliderUrl;
    public String clickedBlogId;
    public String clickedSliderUrl;
    public String imageUrl;
    public RecyclerView categoriesRecycler;
    public RecyclerView postsRecycler;


    /**
     * Not read anywhere in the app.
     */
    public static final int INITIAL_INDEX = 0;

    public SliderLayout topSlider;

    /**
     * These lists belong to the fragment instance, which can outlive its view, so onCreateView
     * clears them before each load.
     */
    public final ArrayList postList = new ArrayList<>();
    public final ArrayList categoryList = new ArrayList<>();

    public BlogFragment() {
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_blog, container, false);

        // The arguments bundle must carry theTitle and theKeywords, and the keywords are later
        // sent as the posts filter.
        title = getArguments().getString("theTitle");
        keywords = getArguments().getString("theKeywords");
        getActivity().setTitle(title);

        SharedPreferences preferences = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        // The saved preference picks the post row layout, and rv_post_small_image_card is used
        // when none was saved.
        final String rvType = preferences.getString("rv_type", "rv_post_small_image_card");


        //PROGRESS BAR
        frameLayout = view.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        progressBar = view.findViewById(R.id.progressBarFragmentHome);
        progressBar.setVisibility(View.VISIBLE);
        topSlider = view.findViewById(R.id.topSliderLayout);
        // The slider stays hidden until BlogSliderListener adds a slide, so an empty slider
        // response leaves no blank space.
        topSlider.setVisibility(View.GONE);



        //REQUEST SLIDER IMAGES
        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        final JSONObject sliderParams = new JSONObject();
        try {
            sliderParams.put("api_id", 1);
            sliderParams.put("api_key", "YOUR_API_KEY");
            sliderParams.put("type_id", 1);
            sliderParams.put("category_type_id", 3);
            sliderParams.put("locale", SplashActivity.locale);
            // Asks the server for at most six slides of category type 3.
            sliderParams.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley hands responses to the main thread, so none of the listeners can run before this
        // method returns and all adapters below exist.
        final JsonObjectRequest sliderRequest = new JsonObjectRequest(ApiConfig.SLIDER_URL, sliderParams, new BlogSliderListener(this), new BlogPostsListener(this));
        AppController.getInstance().addToRequestQueue(sliderRequest);


        //SETUP RECYCLER VIEW FOR CATEGORY
        categoriesRecycler = view.findViewById(R.id.recyclerViewCategory);
        categoriesRecycler.setHasFixedSize(true);

        categoryAdapter = new CategoryAdapter(getActivity(), categoryList, "rv_category");
        // Clearing after the adapter is built means a second onCreateView on the same fragment
        // starts without categories from an earlier load.
        categoryList.clear();

        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoriesRecycler.setAdapter(categoryAdapter);


        //REQUEST CATEGORY DATA
        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        final JSONObject categoryParams = new JSONObject();
        try {
            categoryParams.put("api_id", "1");
            categoryParams.put("api_key", "YOUR_API_KEY");
            categoryParams.put("locale", SplashActivity.locale);
            categoryParams.put("parent_id", "0");
            categoryParams.put("type_id", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest categoriesRequest = new JsonObjectRequest(ApiConfig.CATEGORIES_URL, categoryParams, new CategoriesListener(this), new BlogSliderListener(this));
        AppController.getInstance().addToRequestQueue(categoriesRequest);


        //SETUP RECYCLER VIEW FOR POST
        postsRecycler = view.findViewById(R.id.recyclerViewPost);
        postsRecycler.setHasFixedSize(true);

        postAdapter = new ContentAdapter(getActivity(), postList, rvType, 1);
        // Emptied for the same reason as the category list, so posts from an earlier view are not
        // shown twice.
        postList.clear();

        postsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        postsRecycler.setAdapter(postAdapter);


        //REQUEST POST DATA
        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        final JSONObject postParams = new JSONObject();
        try {
            postParams.put("api_id", "1");
            postParams.put("api_key", "YOUR_API_KEY");
            postParams.put("locale", SplashActivity.locale);
            postParams.put("keywords", keywords);
            postParams.put("limit", 120);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each of the three responses hides the progress bar and frame on its own, so the overlay
        // goes away when the first one arrives.
        final JsonObjectRequest postsRequest = new JsonObjectRequest(ApiConfig.POSTS_URL, postParams, new BlogPostsListener(this), new CategoriesListener(this));
        AppController.getInstance().addToRequestQueue(postsRequest);


        return view;
    }

}
