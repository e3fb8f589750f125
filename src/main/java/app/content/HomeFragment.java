/*
 * Builds the home screen: a slider, an optional ad row, categories and three horizontal file
 * lists, each filled from its own Volley request. onCreateView binds the views and gives each
 * RecyclerView an adapter over one of the fragment's list fields. It then queues a JSON request
 * whose listeners are this package's callback classes, each built with the fragment and a mode
 * number. Those callbacks write back into the public fields here: lists, adapters, progress views
 * and the four readiness flags. Requests run asynchronously, so responses can arrive in any order
 * and after onCreateView has returned.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.card.MaterialCardView;

import com.elvetor.app.config.ApiConfig;
import app.list.AdAdapter;
import app.list.CategoryAdapter;
import app.list.ContentAdapter;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public TreeMap hashMapSlider = new TreeMap<>();
    public SliderLayout topSlider;
    /**
     * The item lists are final fields created with the fragment, so they outlive a recreated view.
     * Each is handed to its adapter and cleared in onCreateView before its request is queued,
     * which drops rows left from an earlier view of the same fragment instance.
     */
    public final ArrayList categoryItems = new ArrayList<>();
    public final ArrayList specialFilesItems = new ArrayList<>();
    public final ArrayList featuredFilesItems = new ArrayList<>();
    public final ArrayList latestFilesItems = new ArrayList<>();
    /**
     * Copied from AppController.showAdvertising. Only the string "1" turns on the ad row and its
     * request.
     */
    public String adEnabled;
    public RecyclerView categoryRecycler;
    public RecyclerView specialFilesRecycler;
    public RecyclerView featuredFilesRecycler;
    public RecyclerView latestFilesRecycler;
    public final ArrayList adItems = new ArrayList();
    public MaterialCardView adCard;
    public RecyclerView adRecycler;
    public AdAdapter adAdapter;
    public CategoryAdapter categoryAdapter;
    public ContentAdapter specialFilesAdapter;
    public ContentAdapter featuredFilesAdapter;
    public ContentAdapter latestFilesAdapter;
    public ProgressBar progressBar;
    public String title = "";
    public String blogId;
    public String sliderUrl;
    public String sliderImageUrl;
    /**
     * Readiness flags shared with the callbacks. handleFiles shows contentScroll only when all
     * four are true. They are Boolean objects that start as false and are unboxed when combined.
     */
    public Boolean isSliderReady = false;
    public Boolean isCategoriesReady = false;
    public Boolean isSpecialFilesReady = false;
    public Boolean isFeaturedFilesReady = false;
    public NestedScrollView contentScroll;
    public String sliderTitle;
    public String sliderBlogId;
    public String clickedSliderUrl;
    public FrameLayout loadingContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app, container, false);
        // getArguments() must be non-null here or this line throws. A bundle without "theTitle"
        // gives a null title.
        this.title = this.getArguments().getString("theTitle");
        this.getActivity().setTitle(this.title);
        SharedPreferences settings = this.getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        String rvType = settings.getString("rv_type", "rv_post_small_image_card");

        this.contentScroll = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        this.contentScroll.setVisibility(View.VISIBLE);

        this.loadingContainer = (FrameLayout) view.findViewById(R.id.frameLayout);
        this.loadingContainer.setVisibility(View.VISIBLE);

        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBarFragmentHome);
        this.progressBar.setVisibility(View.VISIBLE);

        this.topSlider = (SliderLayout) view.findViewById(R.id.topSliderLayout);
        this.topSlider.setVisibility(View.GONE);

        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);

        // Each request gets a fresh JSONObject, and params is reassigned to a new object before
        // every later request, so earlier requests keep their own body object.
        JSONObject params = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, and neither occurs
        // here, so the catch only prints.
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("type_id", 1);
            params.put("category_type_id", 1);
            params.put("locale", SplashActivity.locale);
            params.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The slider request pairs SliderResponseListener mode 2 for success with FileListCallback
        // mode 2 for errors. That error path hides both the progress bar and loadingContainer.
        SliderResponseListener successHandler = new SliderResponseListener(this, 2);
        FileListCallback errorHandler = new FileListCallback(this, 2);
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.SLIDER_URL, params, successHandler, errorHandler);
        // addToRequestQueue only enqueues the request. Volley delivers the response later on the
        // main thread.
        AppController.getInstance().addToRequestQueue(request);

        AppController app = (AppController) this.getActivity().getApplication();
        this.adEnabled = app.showAdvertising;
        this.adCard = (MaterialCardView) view.findViewById(R.id.cardViewAd);

        // Putting the constant first avoids a null check. A null adEnabled skips the ad section,
        // leaving adRecycler and adAdapter null.
        if ("1".equals(this.adEnabled)) {
            this.adRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewAd);
            this.adRecycler.setHasFixedSize(true);
            this.adAdapter = new AdAdapter(this.getActivity(), this.adItems, 0);
            this.adItems.clear();
            this.adRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
            this.adRecycler.setAdapter(this.adAdapter);

            this.progressBar.setVisibility(View.VISIBLE);
            params = new JSONObject();
            try {
                params.put("api_id", "1");
                params.put("api_key", "YOUR_API_KEY");
                params.put("ad_type_id", 3);
                params.put("ad_place_id", 13);
                params.put("limit", 8);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            SliderResponseListener adSuccessHandler = new SliderResponseListener(this, 1);
            // FileListCallback mode 1 hides only the progress bar when the ad request fails.
            FileListCallback adErrorHandler = new FileListCallback(this, 1);
            JsonObjectRequest adRequest = new JsonObjectRequest(ApiConfig.ADS_URL, params, adSuccessHandler, adErrorHandler);
            AppController.getInstance().addToRequestQueue(adRequest);
        }

        this.categoryRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewCategory);
        this.categoryRecycler.setHasFixedSize(true);
        this.categoryAdapter = new CategoryAdapter(this.getActivity(), this.categoryItems, "rv_category_app");
        this.categoryItems.clear();
        this.categoryRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
        this.categoryRecycler.setAdapter(this.categoryAdapter);

        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);

        params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("locale", SplashActivity.locale);
            params.put("parent_id", "0");
            params.put("type_id", "1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The categories request crosses classes: DataResponseListener mode 2 on success and
        // SliderResponseListener mode 3 on error.
        DataResponseListener catSuccessHandler = new DataResponseListener(this, 2);
        SliderResponseListener catErrorHandler = new SliderResponseListener(this, 3);
        JsonObjectRequest catRequest = new JsonObjectRequest(ApiConfig.CATEGORIES_URL, params, catSuccessHandler, catErrorHandler);
        AppController.getInstance().addToRequestQueue(catRequest);

        this.specialFilesRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewSpecialFiles);
        this.specialFilesRecycler.setHasFixedSize(true);
        this.specialFilesAdapter = new ContentAdapter(this.getActivity(), this.specialFilesItems, "rv_file", 0);
        this.specialFilesItems.clear();
        this.specialFilesRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
        this.specialFilesRecycler.setAdapter(this.specialFilesAdapter);

        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);

        params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("structure_id", "4");
            params.put("type_id", "1");
            params.put("keyword", "");
            params.put("locale", SplashActivity.locale);
            params.put("last_id", 0);
            // The limit is sent as the string "10" here but as the number 6 in the slider request.
            params.put("limit", "10");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Mode 3 reaches the default branch of handleFiles, which parses specialFiles and sets
        // isSpecialFilesReady.
        FileListCallback specialSuccessHandler = new FileListCallback(this, 3);
        DataResponseListener specialErrorHandler = new DataResponseListener(this, 3);
        JsonObjectRequest specialRequest = new JsonObjectRequest(ApiConfig.specialFilesUrl, params, specialSuccessHandler, specialErrorHandler);
        AppController.getInstance().addToRequestQueue(specialRequest);

        ((ImageView) view.findViewById(R.id.specialFilesMore)).setOnClickListener(new MoreClickListener(this, 0));

        this.featuredFilesRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewFeaturedFiles);
        this.featuredFilesRecycler.setHasFixedSize(true);
        this.featuredFilesAdapter = new ContentAdapter(this.getActivity(), this.featuredFilesItems, "rv_file", 0);
        this.featuredFilesItems.clear();
        this.featuredFilesRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
        this.featuredFilesRecycler.setAdapter(this.featuredFilesAdapter);

        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);

        params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("structure_id", "4");
            params.put("type_id", "1");
            params.put("locale", SplashActivity.locale);
            params.put("last_id", 0);
            params.put("limit", "10");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Featured files use DataResponseListener mode 0 on success, so FileListCallback never
        // sets isFeaturedFilesReady.
        DataResponseListener featureSuccessHandler = new DataResponseListener(this, 0);
        SliderResponseListener featureErrorHandler = new SliderResponseListener(this, 0);
        JsonObjectRequest featureRequest = new JsonObjectRequest(ApiConfig.featuredFilesUrl, params, featureSuccessHandler, featureErrorHandler);
        AppController.getInstance().addToRequestQueue(featureRequest);

        ((ImageView) view.findViewById(R.id.featuredFilesMore)).setOnClickListener(new MoreClickListener(this, 1));

        this.latestFilesRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewLatestFiles);
        this.latestFilesRecycler.setHasFixedSize(true);
        this.latestFilesAdapter = new ContentAdapter(this.getActivity(), this.latestFilesItems, "rv_file", 0);
        this.latestFilesItems.clear();
        this.latestFilesRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false));
        this.latestFilesRecycler.setAdapter(this.latestFilesAdapter);

        // Each section shows the progress views again. Any callback that finishes can hide them,
        // so they may disappear before the other requests have responded.
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);

        params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("structure_id", "4");
            params.put("type_id", "1");
            params.put("locale", SplashActivity.locale);
            params.put("last_id", 0);
            params.put("limit", "10");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Latest files use FileListCallback mode 0, which fills latestFilesItems from
        // data.allFiles and then hides both loading views.
        FileListCallback latestSuccessHandler = new FileListCallback(this, 0);
        DataResponseListener latestErrorHandler = new DataResponseListener(this, 1);
        JsonObjectRequest latestRequest = new JsonObjectRequest(ApiConfig.latestFilesUrl, params, latestSuccessHandler, latestErrorHandler);
        AppController.getInstance().addToRequestQueue(latestRequest);

        ((ImageView) view.findViewById(R.id.latestFilesMore)).setOnClickListener(new MoreClickListener(this, 2));

        // The view is returned before any response arrives. The lists start empty and fill as the
        // callbacks run.
        return view;
    }
}
