/*
 * Builds the game home screen and fills it in onCreateView from five JSON requests, six when ads
 * are on, all queued on the shared Volley queue: a top slider, the ads, a category grid and three
 * horizontal file rows. Each list section has its RecyclerView, adapter and backing list set up
 * before its request is queued. Each request gets one handler as its success listener and another
 * as its error listener, both built with this fragment and a number. The handlers receive this
 * fragment, so its public fields are the state they share. Each row's more icon opens its full
 * list through GameSectionClickListener.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.card.MaterialCardView;
import com.elvetor.app.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import app.list.AdAdapter;
import app.list.CategoryAdapter;
import app.list.ContentAdapter;
import com.android.volley.toolbox.JsonObjectRequest;

public class GameHomeFragment extends Fragment {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Set from the "theTitle" argument in onCreateView and shown as the activity title.
     */
    public String pageTitle = "";
    public String sliderImageUrl, sliderUrl, clickedBlogId,
            sliderBlogId, sliderTitle, clickedSliderUrl;
    public MaterialCardView adCard;
    /**
     * Copied from the application's showAdvertising value; only the exact string "1" turns on the
     * ad section.
     */
    public String adEnabledFlag;
    public RecyclerView adRecycler;
    public AdAdapter adAdapter;
    public ProgressBar progressBar;
    public FrameLayout contentFrame;
    public NestedScrollView scrollView;
    public SliderLayout topSlider;
    public RecyclerView categoryRecycler;
    /**
     * The backing lists are final fields created once per fragment instance, so they outlive a
     * destroyed view. onCreateView clears each one after building its adapter, which empties
     * entries left by an earlier call on the same instance.
     */
    public final ArrayList categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView specialFilesRecycler;
    public final ArrayList specialFiles = new ArrayList<>();
    public ContentAdapter specialFilesAdapter;
    public RecyclerView featuredFilesRecycler;
    public final ArrayList featuredFiles = new ArrayList<>();
    public ContentAdapter featuredFilesAdapter;
    public RecyclerView latestFilesRecycler;
    public final ArrayList latestFiles = new ArrayList<>();
    public ContentAdapter latestFilesAdapter;
    public Boolean isSliderReady = false;
    public Boolean isCategoriesReady = false;
    public Boolean isFilesReady = false;

    /**
     * Cleared and used only when the ad section is enabled.
     */
    public final ArrayList adItemsList = new ArrayList<>();

    public GameHomeFragment() {
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_game, container, false);
        // Arguments must be set before the fragment is shown; getArguments() returns null
        // otherwise, and this line throws a NullPointerException.
        pageTitle = getArguments().getString("theTitle");
        getActivity().setTitle(pageTitle);

        String rvType = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("rv_type", "rv_post_small_image_card");

        scrollView = view.findViewById(R.id.nestedScrollView);
        scrollView.setVisibility(View.VISIBLE);
        contentFrame = view.findViewById(R.id.frameLayout);
        contentFrame.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarFragmentHome);
        progressBar.setVisibility(View.VISIBLE);
        topSlider = (SliderLayout) view.findViewById(R.id.topSliderLayout);
        // The slider starts hidden, and onCreateView does not show it again.
        topSlider.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        // put() throws only for a null name or a non-finite number, so with these constant keys
        // and values the catch blocks in this method are not reached.
        JSONObject topSliderJson = new JSONObject();
        try {
            topSliderJson.put("api_id", "1");
            topSliderJson.put("api_key", "YOUR_API_KEY");
            topSliderJson.put("type_id", 1);
            topSliderJson.put("category_type_id", 2);
            // If SplashActivity.locale is null, put() removes the locale key instead of throwing,
            // and the body is sent without it.
            topSliderJson.put("locale", SplashActivity.locale);
            topSliderJson.put("limit", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Because the body is not null, Volley's JsonObjectRequest sends a POST. The third
        // argument receives the parsed reply and the fourth receives failures, so SliderAdsHandler
        // takes the slider data and FilesHandler takes its errors.
        JsonObjectRequest topSliderJsonReq = new JsonObjectRequest(ApiConfig.SLIDER_URL, topSliderJson, new SliderAdsHandler(this, 2), new FilesHandler(this, 2));

        AppController.getInstance().addToRequestQueue(topSliderJsonReq);

        // The cast needs the activity's Application to be AppController; any other class throws
        // ClassCastException.
        AppController appController = ((AppController) getActivity().getApplication());
        adEnabledFlag = appController.showAdvertising;
        adCard = view.findViewById(R.id.cardViewAd);
        // Comparing from the literal side means a null flag counts as disabled instead of
        // throwing.
        if ("1".equals(adEnabledFlag)) {
            adRecycler = view.findViewById(R.id.recyclerViewAd);
            adRecycler.setHasFixedSize(true);
            adAdapter = new AdAdapter(getActivity(), adItemsList, 0);
            adItemsList.clear();
            adRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adRecycler.setAdapter(adAdapter);

            JSONObject adJson = VolleyUtils.createParams(progressBar, View.VISIBLE);
            try {
                adJson.put("api_id", "1");
                adJson.put("api_key", "YOUR_API_KEY");
                adJson.put("ad_type_id", 3);
                adJson.put("ad_place_id", 14);
                adJson.put("limit", 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest adJsonReq = new JsonObjectRequest(ApiConfig.ADS_URL, adJson, new SliderAdsHandler(this, 1), new FilesHandler(this, 1));

            AppController.getInstance().addToRequestQueue(adJsonReq);
        }

        categoryRecycler = view.findViewById(R.id.recyclerViewCategory);
        categoryRecycler.setHasFixedSize(true);
        categoryAdapter = new CategoryAdapter(getActivity(), categories, "rv_category_grid_game");
        categories.clear();
        // Categories fill a three-column grid, while the three file rows below scroll
        // horizontally.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        categoryRecycler.setAdapter(categoryAdapter);

        progressBar.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        JSONObject categoriesJson = new JSONObject();
        try {
            categoriesJson.put("api_id", "1");
            categoriesJson.put("api_key", "YOUR_API_KEY");
            categoriesJson.put("locale", SplashActivity.locale);
            categoriesJson.put("parent_id", "0");
            categoriesJson.put("type_id", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The handler classes change roles between requests. HomeListHandler takes this reply and
        // SliderAdsHandler its errors, while for the slider SliderAdsHandler took the reply. Each
        // use gets its own number.
        JsonObjectRequest categoriesJsonReq = new JsonObjectRequest(ApiConfig.CATEGORIES_URL, categoriesJson, new HomeListHandler(this, 2), new SliderAdsHandler(this, 3));

        AppController.getInstance().addToRequestQueue(categoriesJsonReq);

        specialFilesRecycler = view.findViewById(R.id.recyclerViewSpecialFiles);
        specialFilesRecycler.setHasFixedSize(true);
        specialFilesAdapter = new ContentAdapter(getActivity(), specialFiles, "rv_file", 0);
        specialFiles.clear();
        specialFilesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        specialFilesRecycler.setAdapter(specialFilesAdapter);

        progressBar.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        JSONObject specialJson = new JSONObject();
        try {
            specialJson.put("api_id", "1");
            specialJson.put("api_key", "YOUR_API_KEY");
            specialJson.put("structure_id", "4");
            specialJson.put("type_id", "2");
            specialJson.put("keyword", "");
            specialJson.put("locale", SplashActivity.locale);
            specialJson.put("last_id", 0);
            specialJson.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each file row names its own success handler: FilesHandler mode 3 for special,
        // HomeListHandler mode 0 for featured, FilesHandler mode 0 for latest. A change to one
        // row's reply handling belongs in the class and mode on that row's request.
        JsonObjectRequest specialJsonReq = new JsonObjectRequest(ApiConfig.specialFilesUrl, specialJson, new FilesHandler(this, 3), new HomeListHandler(this, 3));

        AppController.getInstance().addToRequestQueue(specialJsonReq);
        ImageView specialMore = view.findViewById(R.id.specialFilesMore);
        // The more icons pass 0, 1 and 2 to GameSectionClickListener, matching its special,
        // featured and latest cases; 2 reaches the latest case through default.
        specialMore.setOnClickListener(new GameSectionClickListener(this, 0));

        featuredFilesRecycler = view.findViewById(R.id.recyclerViewFeaturedFiles);
        featuredFilesRecycler.setHasFixedSize(true);
        featuredFilesAdapter = new ContentAdapter(getActivity(), featuredFiles, "rv_file", 0);
        featuredFiles.clear();
        featuredFilesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        featuredFilesRecycler.setAdapter(featuredFilesAdapter);

        progressBar.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        JSONObject featuredJson = new JSONObject();
        try {
            featuredJson.put("api_id", "1");
            featuredJson.put("api_key", "YOUR_API_KEY");
            featuredJson.put("structure_id", "4");
            featuredJson.put("type_id", "2");
            featuredJson.put("locale", SplashActivity.locale);
            // All three rows start from last_id 0 with limit "10". They differ in URL and
            // handlers, and the special row also sends a keyword field.
            featuredJson.put("last_id", 0);
            featuredJson.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest featuredJsonReq = new JsonObjectRequest(ApiConfig.featuredFilesUrl, featuredJson, new HomeListHandler(this, 0), new SliderAdsHandler(this, 0));

        AppController.getInstance().addToRequestQueue(featuredJsonReq);
        ImageView featuredMore = view.findViewById(R.id.featuredFilesMore);
        featuredMore.setOnClickListener(new GameSectionClickListener(this, 1));

        latestFilesRecycler = view.findViewById(R.id.recyclerViewLatestFiles);
        latestFilesRecycler.setHasFixedSize(true);
        latestFilesAdapter = new ContentAdapter(getActivity(), latestFiles, "rv_file", 0);
        latestFiles.clear();
        latestFilesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        latestFilesRecycler.setAdapter(latestFilesAdapter);

        progressBar.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        JSONObject latestJson = new JSONObject();
        try {
            latestJson.put("api_id", "1");
            latestJson.put("api_key", "YOUR_API_KEY");
            latestJson.put("structure_id", "4");
            latestJson.put("type_id", "2");
            latestJson.put("locale", SplashActivity.locale);
            latestJson.put("last_id", 0);
            latestJson.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest latestJsonReq = new JsonObjectRequest(ApiConfig.latestFilesUrl, latestJson, new FilesHandler(this, 0), new HomeListHandler(this, 1));

        AppController.getInstance().addToRequestQueue(latestJsonReq);
        ImageView latestMore = view.findViewById(R.id.latestFilesMore);
        latestMore.setOnClickListener(new GameSectionClickListener(this, 2));

        // Volley delivers replies on the main thread, so none can run before this returns. Every
        // adapter and view field set above is therefore in place when the first handler runs,
        // whatever order the replies come in.
        return view;
    }
}
