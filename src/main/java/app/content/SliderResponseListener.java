/*
 * Handles Volley replies for two HomeFragment parts, the ad list and the top image slider, chosen
 * by mode. handleResponse reads the array under "data". For ads it appends AdItem objects to the
 * fragment's list and shows adCard. For the slider it builds one TextSliderView per entry and adds
 * it to topSlider. The slider path also sets isSliderReady and, like DataResponseListener, shows
 * contentScroll once all four ready flags are true. Both error paths only log and hide the
 * progress bar.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.handlers.TextViewHelperState;
import com.elvetor.app.config.ApiConfig;
import com.elvetor.app.model.AdItem;
import app.ui.indicator.IndicatorVisibility;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

public final class SliderResponseListener implements Listener<JSONObject>, ErrorListener {

    // 1 handles ads, any other value handles the image slider
    public final int mode;
    public final HomeFragment fragment;

    public SliderResponseListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        fragment = homeFragment;
    }

    /**
     * Mode 1 expects {"data":{"ads":[...]}}; every other mode expects
     * {"data":{"imagesSlider":[...]}}.
     */
    public final void handleResponse(JSONObject response) {
        switch (mode) {
            case 1:
                try {
                    JSONArray jsonArray = response.getJSONObject("data").getJSONArray("ads");
                    // Each entry must carry id, title, description, image and url. A missing key
                    // throws, stops the loop and keeps the ads already added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AdItem adItem = new AdItem();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        adItem.id = jsonObject.getString("id");
                        adItem.title = jsonObject.getString("title");
                        jsonObject.getString("description");
                        adItem.image = jsonObject.getString("image");
                        adItem.url = jsonObject.getString("url");
                        fragment.adItems.add(adItem);
                        fragment.adAdapter.notifyDataSetChanged();
                        // Set inside the loop, so adCard becomes visible only when at least one ad
                        // parsed.
                        fragment.adCard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                // The ads path hides only the progress bar and leaves loadingContainer as it was.
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                try {
                    JSONArray sliderArray = response.getJSONObject("data").getJSONArray("imagesSlider");
                    for (int i = 0; i < sliderArray.length(); i++) {
                        JSONObject jsonObject = sliderArray.getJSONObject(i);
                        jsonObject.getString("id");
                        // The fragment's slider fields are reused here as per-item scratch values,
                        // and each slide overwrites them. After the loop they hold the last
                        // slide's values.
                        fragment.sliderBlogId=jsonObject.getString("blog_id");
                        fragment.sliderTitle = jsonObject.getString("title");
        				fragment.sliderUrl = jsonObject.getString("url");
                        fragment.sliderImageUrl = jsonObject.getString("image");
                        // The image value is relative and gets sliderImagesUrl in front of it, so
                        // "a.jpg" becomes sliderImagesUrl + "a.jpg".
                        fragment.sliderImageUrl = ApiConfig.sliderImagesUrl + fragment.sliderImageUrl;

                        TextSliderView sliderView = new TextSliderView(fragment.getActivity());
                        sliderView.description(fragment.sliderTitle);
                        // errorDisappear(true) makes the slider library hide a slide whose image
                        // fails to load.
                        sliderView.errorDisappear(true);

                        sliderView.image(fragment.sliderImageUrl);

                        sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                        // The click listener gets this response listener, not the fragment. The
                        // slide's title, blog id and url are stored in the slide's own bundle
                        // below.
                        sliderView.setOnSliderClickListener(new TextViewHelperState(16, this));
                        // A fresh Bundle per slide copies the current values, so each slide keeps
                        // its own title, id and url even though the fragment fields are
                        // overwritten by the next entry.
                        sliderView.bundle(new Bundle());
						sliderView.getBundle().putString("sliderTitle", fragment.sliderTitle);
                        sliderView.getBundle().putString("blogId", fragment.sliderBlogId);
						sliderView.getBundle().putString("sliderUrl", fragment.sliderUrl);

                        fragment.topSlider.addSlider(sliderView);
                        // These calls run again for every slide with the same values; topSlider
                        // ends with the default transformer, a bottom-right indicator and a
                        // duration of 5000 ms.
                        fragment.topSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        fragment.topSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                        fragment.topSlider.setIndicatorVisibility(IndicatorVisibility.Visible);
                        fragment.topSlider.setDuration(5000);
                        fragment.topSlider.setVisibility(View.VISIBLE);
                        // isSliderReady marks the slider as loaded. With no slides it stays false,
                        // and contentScroll stays hidden.
                        fragment.isSliderReady = true;
                        if (fragment.isSliderReady & fragment.isCategoriesReady & fragment.isSpecialFilesReady & fragment.isFeaturedFilesReady) {
                            fragment.contentScroll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON error this path logs the whole response and shows no toast, unlike
                    // the ads path.
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Log.d("MyTag", "Volley Catch Error: " + response);
                }
                // Runs after success and after a caught JSONException, so loading views are hidden
                // either way.
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.loadingContainer.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Both modes go to handleResponse, which switches on mode itself.
        switch (mode) {
            case 1:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches log and hide only the progress bar. Neither sets isSliderReady, so after
        // an error this listener never reveals contentScroll.
        switch (mode) {
            case 0:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag",
                        "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag",
                        "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
