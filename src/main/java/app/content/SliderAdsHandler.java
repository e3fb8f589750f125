/*
 * Fills a GameHomeFragment's ad list or top image slider from a reply, with mode choosing which.
 * Mode 1 reads data.ads into adItemsList and shows the ad card once an ad has been added. Any
 * other mode builds one TextSliderView per entry of data.imagesSlider, marks the slider ready, and
 * shows the scroll view when categories and special files are ready too. Both paths hide the
 * progress bar afterwards, and the slider path also hides the content frame. Request errors log
 * and hide the progress bar in every mode.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import app.ui.handlers.TextViewHelperState;
import app.ui.indicator.IndicatorVisibility;
import com.elvetor.app.model.AdItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.SliderLayout.PresetIndicators;
import com.daimajia.slider.library.SliderLayout.Transformer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public final class SliderAdsHandler
        implements ErrorListener, Listener<JSONObject> {

    public final int mode;
    /**
     * The home fragment whose lists, slider, flags and views this handler fills; its slider fields
     * also hold the values of the entry being built.
     */
    public final GameHomeFragment fragment;

    public SliderAdsHandler(GameHomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                parseSliderAds(response);
                break;
            default:
                parseSliderAds(response);
                break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both branches do the same thing, so a failed ad or slider request leaves the card,
        // slider and scroll view as they were.
        switch (mode) {
            case 1:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                fragment.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void parseSliderAds(JSONObject response) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        AdItem item;

        switch (mode) {
            case 1:
                try {
                    // A missing data object or ads array throws JSONException before any ad is
                    // added; the catch shows a toast.
                    jsonArray = response.getJSONObject("data").getJSONArray("ads");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        item = new AdItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        item.id = jsonObject.getString("id");
                        item.title = jsonObject.getString("title");
                        // The description is read and dropped; a missing key still throws and ends
                        // the loop.
                        jsonObject.getString("description");
                        item.image = jsonObject.getString("image");
                        item.url = jsonObject.getString("url");
                        fragment.adItemsList.add(item);
                        fragment.adAdapter.notifyDataSetChanged();
                        // Set for each ad, so the card appears only when at least one ad was
                        // parsed.
                        fragment.adCard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
                }
                // progress bar
                fragment.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                TextSliderView sliderView;
                try {
                    // In this path, parse errors are only logged, together with the full response,
                    // and no toast is shown.
                    jsonArray = response.getJSONObject("data").getJSONArray("imagesSlider");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.getString("id");
                        // These fragment fields are overwritten by each entry, so after the loop
                        // they hold the last slide's values.
                        fragment.sliderBlogId = jsonObject.getString("blog_id");
                        fragment.sliderTitle = jsonObject.getString("title");
                        fragment.sliderUrl = jsonObject.getString("url");
                        fragment.sliderImageUrl = jsonObject.getString("image");
                        // The API returns an image path that is relative to
                        // ApiConfig.sliderImagesUrl.
                        fragment.sliderImageUrl = ApiConfig.sliderImagesUrl + fragment.sliderImageUrl;

                        sliderView = new TextSliderView(fragment.getActivity());
                        sliderView.description(fragment.sliderTitle);
                        // errorDisappear(true) lets the slider drop a slide whose image fails to
                        // load.
                        sliderView.errorDisappear(true);
                        sliderView.image(fragment.sliderImageUrl);
                        sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);

                        sliderView.setOnSliderClickListener(new TextViewHelperState(19, this));
                        // Each slide gets its own bundle with its title, blog id and link, since
                        // the shared fragment fields will hold a later entry's values by the time
                        // the slide is clicked.
                        sliderView.bundle(new Bundle());
                        sliderView.getBundle().putString("sliderTitle", fragment.sliderTitle);
                        sliderView.getBundle().putString("blogId", fragment.sliderBlogId);
                        sliderView.getBundle().putString("sliderUrl", fragment.sliderUrl);
                        fragment.topSlider.addSlider(sliderView);
                        // These settings are applied again for every slide, so they take effect
                        // only when at least one entry exists; the duration between slides is 5000
                        // ms.
                        fragment.topSlider.setPresetTransformer(Transformer.Default);
                        fragment.topSlider.setPresetIndicator(PresetIndicators.Right_Bottom);
                        fragment.topSlider.setIndicatorVisibility(IndicatorVisibility.Visible);
                        fragment.topSlider.setDuration(5000L);
                        fragment.topSlider.setVisibility(View.VISIBLE);
                        // With isSliderReady just set, checking the other two flags matches the
                        // three-flag test in FilesHandler and HomeListHandler. Like those, it runs
                        // only inside the loop, so an empty imagesSlider leaves the slider not
                        // ready.
                        fragment.isSliderReady = true;
                        if (fragment.isCategoriesReady & fragment.isFilesReady) {
                            fragment.scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Log.d("MyTag", "Volley Catch Error: " + response);
                }
                // progress bar
                fragment.progressBar.setVisibility(View.INVISIBLE);
                // The content frame is hidden here whether or not any slide was built.
                fragment.contentFrame.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
