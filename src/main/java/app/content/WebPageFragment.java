package app.content;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that starts three requests at once: slider, categories and posts. Each response fills its
 * own list as it arrives.
 */
public class WebPageFragment extends Fragment {
    public SliderLayout sliderLayout;
    public RecyclerView postRecyclerView, categoryRecyclerView;
    public CategoryAdapter categoryAdapter;

    public ContentAdapter postAdapter;
    public final ArrayList postList = new ArrayList();
    public String title = "";
    public String keywords = "";
    public final static int DEFAULT_FLAG = 0;
    public final ArrayList categoryList = new ArrayList();
    public ProgressBar progressBar;
    public FrameLayout frameLayout;
    public String extraText1, extraText2, sliderTitle, sliderImage, sliderUrl, blogId;

    public WebPageFragment() {
        new TreeMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // The argument bundle must be set; if it is null, the reads below throw a
        // NullPointerException.
        Bundle bundle = getArguments();
        title = bundle.getString("theTitle");
        keywords = bundle.getString("theKeywords");

        getActivity().setTitle(title);
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("USER_SHARED", DEFAULT_FLAG);
        // Row template for posts, falling back to "rv_post_small_image_card" when none is stored.
        String template = preferences.getString("rv_type", "rv_post_small_image_card");

        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(R.id.constraintLayoutHome);

        frameLayout = (FrameLayout) root.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) root.findViewById(R.id.progressBarFragmentHome);
        progressBar.setVisibility(View.VISIBLE);

        sliderLayout = (SliderLayout) root.findViewById(R.id.topSliderLayout);
        sliderLayout.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject params = new JSONObject();
        try {
            // The slider request sends api_id and type_id as numbers, while the other two requests
            // send them as strings.
            params.put("api_id", 1);
            params.put("api_key", "YOUR_API_KEY");
            params.put("type_id", 1);
            params.put("locale", SplashActivity.locale);
            params.put("limit", 6);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The same listener classes serve as success and error callbacks across the three
        // requests, so each error path runs whichever class is passed in that slot.
        Listener<JSONObject> followingFragmentSliderResponseListener = new WebPageSliderListener(this);
        ErrorListener errorListener = new PostsResponseListener(this);
        JsonObjectRequest appVolley = new JsonObjectRequest(
                ApiConfig.SLIDER_URL,
                params,
                followingFragmentSliderResponseListener,
                errorListener
        );
        AppController.getInstance().addToRequestQueue(appVolley);

        categoryRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewCategory);
        categoryRecyclerView.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryList, "rv_category");
        // The lists are fields that outlive the view. Clearing them here drops rows from an
        // earlier view creation before new responses append to them.
        categoryList.clear();
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryAdapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_id", "1");
            jsonObject.put("api_key", "YOUR_API_KEY");
            jsonObject.put("locale", SplashActivity.locale);
            jsonObject.put("parent_id", "0");
            jsonObject.put("type_id", "1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Listener<JSONObject> followingFragmentResponseListener = new CategoriesResponseHandler(this);
        ErrorListener postsResponseListener2 = new WebPageSliderListener(this);
        JsonObjectRequest apiRequest2 = new JsonObjectRequest(
                ApiConfig.CATEGORIES_URL,
                jsonObject,
                followingFragmentResponseListener,
                postsResponseListener2
        );
        AppController.getInstance().addToRequestQueue(apiRequest2);

        postRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewPost);
        postRecyclerView.setHasFixedSize(true);
        postAdapter = new ContentAdapter(getActivity(), postList, template, 1);
        postList.clear();
        postRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        postRecyclerView.setAdapter(postAdapter);

        String text = keywords;
        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        JSONObject params2 = new JSONObject();
        try {
            params2.put("api_id", "1");
            params2.put("api_key", "YOUR_API_KEY");
            params2.put("locale", SplashActivity.locale);
            // The keywords come from the "theKeywords" argument. If that argument is absent, the
            // value is null and the key is left out of the request.
            params2.put("keywords", text);
            // Up to 120 posts are requested. The slider request asks for 6.
            params2.put("limit", 120);
        } catch (JSONException ex2) {
            ex2.printStackTrace();
        }

        Listener<JSONObject> followingFragmentPostsResponseListener = new PostsResponseListener(this);
        ErrorListener errorListener2 = new CategoriesResponseHandler(this);
        JsonObjectRequest apiRequest3 = new JsonObjectRequest(
                ApiConfig.POSTS_URL,
                params2,
                followingFragmentPostsResponseListener,
                errorListener2
        );
        AppController.getInstance().addToRequestQueue(apiRequest3);

        return root;
    }
}
