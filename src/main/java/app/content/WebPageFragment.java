/*
 * Builds the home page. onCreateView reads the title and keywords arguments and shows a progress
 * bar over a frame layout. It then sets up and queues three requests: a slider of at most 6 items,
 * categories, and up to 120 posts matching the keywords. Each reply goes to a handler built with
 * this fragment that works through its public fields, so CategoriesResponseHandler appends to
 * categoryList and hides progressBar and frameLayout. The requests are independent, so their
 * replies can arrive in any order.
 */
package app.content;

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
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import app.list.CategoryAdapter;
import app.list.ContentAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageFragment extends Fragment {
    public SliderLayout sliderLayout;
    public RecyclerView postRecyclerView, categoryRecyclerView;
    public CategoryAdapter categoryAdapter;

    public ContentAdapter postAdapter;
    public final ArrayList postList = new ArrayList();
    public String title = "";
    public String keywords = "";
    /**
     * Passed as the mode to getSharedPreferences, where 0 is Context.MODE_PRIVATE.
     */
    public final static int DEFAULT_FLAG = 0;
    /**
     * Filled by CategoriesResponseHandler, which appends one item at a time and notifies
     * categoryAdapter after each.
     */
    public final ArrayList categoryList = new ArrayList();
    public ProgressBar progressBar;
    public FrameLayout frameLayout;
    public String extraText1, extraText2, sliderTitle, sliderImage, sliderUrl, blogId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        Bundle bundle = getArguments();
        // Arguments must be set, or this throws NullPointerException. A missing theKeywords leaves
        // keywords null, and Android's JSONObject.put with a null value removes the key, so the
        // posts body would then lack keywords.
        title = bundle.getString("theTitle");
        keywords = bundle.getString("theKeywords");

        getActivity().setTitle(title);
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("USER_SHARED", DEFAULT_FLAG);
        // The stored rv_type string, or rv_post_small_image_card when none is stored, is passed to
        // ContentAdapter as the post template.
        String template = preferences.getString("rv_type", "rv_post_small_image_card");

        frameLayout = (FrameLayout) root.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) root.findViewById(R.id.progressBarFragmentHome);
        progressBar.setVisibility(View.VISIBLE);

        sliderLayout = (SliderLayout) root.findViewById(R.id.topSliderLayout);
        // The slider starts hidden, and nothing in this class shows it.
        sliderLayout.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject sliderParams = new JSONObject();
        try {
            // The slider body sends api_id and type_id as numbers, while the category and posts
            // bodies send api_id as the string "1".
            sliderParams.put("api_id", 1);
            sliderParams.put("api_key", "YOUR_API_KEY");
            sliderParams.put("type_id", 1);
            sliderParams.put("locale", SplashActivity.locale);
            sliderParams.put("limit", 6);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Slider replies go to WebPageSliderListener, and slider errors to a
        // PostsResponseListener.
        Listener<JSONObject> sliderListener = new WebPageSliderListener(this);
        ErrorListener sliderErrorListener = new PostsResponseListener(this);
        JsonObjectRequest sliderRequest = new JsonObjectRequest(
                ApiConfig.SLIDER_URL,
                sliderParams,
                sliderListener,
                sliderErrorListener
        );
        AppController.getInstance().addToRequestQueue(sliderRequest);

        categoryRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewCategory);
        categoryRecyclerView.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryList, "rv_category");
        // Cleared after the adapter is built so a rebuilt view does not keep categories from an
        // earlier one.
        categoryList.clear();
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject categoryParams = new JSONObject();
        try {
            categoryParams.put("api_id", "1");
            categoryParams.put("api_key", "YOUR_API_KEY");
            categoryParams.put("locale", SplashActivity.locale);
            categoryParams.put("parent_id", "0");
            categoryParams.put("type_id", "1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Listener<JSONObject> categoriesListener = new CategoriesResponseHandler(this);
        // Category errors go to WebPageSliderListener, while CategoriesResponseHandler takes the
        // posts errors below.
        ErrorListener categoriesErrorListener = new WebPageSliderListener(this);
        JsonObjectRequest categoriesRequest = new JsonObjectRequest(
                ApiConfig.CATEGORIES_URL,
                categoryParams,
                categoriesListener,
                categoriesErrorListener
        );
        AppController.getInstance().addToRequestQueue(categoriesRequest);

        postRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewPost);
        postRecyclerView.setHasFixedSize(true);
        postAdapter = new ContentAdapter(getActivity(), postList, template, 1);
        postList.clear();
        postRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        postRecyclerView.setAdapter(postAdapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("api_id", "1");
            postParams.put("api_key", "YOUR_API_KEY");
            postParams.put("locale", SplashActivity.locale);
            postParams.put("keywords", keywords);
            // At most 120 posts are requested in one call, and no paging is done here.
            postParams.put("limit", 120);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Listener<JSONObject> postsListener = new PostsResponseListener(this);
        ErrorListener postsErrorListener = new CategoriesResponseHandler(this);
        JsonObjectRequest postsRequest = new JsonObjectRequest(
                ApiConfig.POSTS_URL,
                postParams,
                postsListener,
                postsErrorListener
        );
        AppController.getInstance().addToRequestQueue(postsRequest);

        // The view is returned at once with empty lists and the overlay showing, before any reply
        // arrives.
        return root;
    }
}
