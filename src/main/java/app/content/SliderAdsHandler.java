package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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

/**
 * Slider and ads callback for the home screen. Mode 1 fills the ad list; any other mode builds the
 * image slider.
 */
public final class SliderAdsHandler
        implements ErrorListener, Listener<JSONObject> {

    public final int mode;
    public final GameHomeFragment fragment;

    public SliderAdsHandler(GameHomeFragment owner, int type) {
        this.mode = type;
        this.fragment = owner;
    }

    @Override
    public void onResponse(JSONObject object) {
        switch (mode) {
            case 0:
                parseSliderAds((JSONObject) object);
                break;
            default:
                parseSliderAds((JSONObject) object);
                break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        final GameHomeFragment f = fragment;

        switch (mode) {
            case 1:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                f.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                f.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void parseSliderAds(JSONObject obj) {
        JSONArray jsonArray;
        JSONObject jsonObject;
        AdItem item;
        final GameHomeFragment f = fragment;

        switch (mode) {
            case 1:
                try {
                    jsonArray = obj.getJSONObject("data").getJSONArray("ads");
                    jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        item = new AdItem();
                        jsonObject = jsonArray.getJSONObject(i);

                        item.id = jsonObject.getString("id");
                        item.title = jsonObject.getString("title");
                        String desc = jsonObject.getString("description");
                        item.image = jsonObject.getString("image");
                        item.url = jsonObject.getString("url");
                        f.adItemsList.add(item);
                        f.adAdapter.notifyDataSetChanged();
                        // The ad card becomes visible only when at least one ad parses. With an
                        // empty array it stays as it was.
                        f.adCard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.logError("Volley Catch Error: ", e, f.getActivity(), 1);
                }
                // progress bar
                f.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                TextSliderView slideType;
                Transformer presetTransformer;
                PresetIndicators presetIndicator;
                IndicatorVisibility indicatorVisibility;
                try {
                    jsonArray = obj.getJSONObject("data").getJSONArray("imagesSlider");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        // The per-slide values pass through fields on the fragment, so after the
                        // loop those fields hold the last slide's values.
                        f.pendingKeyword = jsonObject.getString("blog_id");
                        f.pendingCategory = jsonObject.getString("title");
                        f.pendingUrl = jsonObject.getString("url");
                        f.subtitle = jsonObject.getString("image");
                        // The API returns an image path that is relative to
                        // ApiConfig.sliderImagesUrl.
                        f.subtitle = ApiConfig.sliderImagesUrl + f.subtitle;

                        slideType = new TextSliderView(f.getActivity());
                        slideType.description(f.pendingCategory);
                        slideType.errorDisappear(true);
                        slideType.image(f.subtitle);
                        slideType.setScaleType(BaseSliderView.ScaleType.CenterInside);

                        slideType.setOnSliderClickListener(new TextViewHelperState(19, this));
                        slideType.bundle(new Bundle());
                        slideType.getBundle().putString("sliderTitle", f.pendingCategory);
                        slideType.getBundle().putString("blogId", f.pendingKeyword);
                        slideType.getBundle().putString("sliderUrl", f.pendingUrl);
                        f.topSlider.addSlider(slideType);
                        // The transformer, indicator, duration and visibility are reset for every
                        // slide. With no slides, the slider is never shown.
                        presetTransformer = Transformer.Default;
                        f.topSlider.setPresetTransformer(presetTransformer);
                        presetIndicator = PresetIndicators.Right_Bottom;
                        f.topSlider.setPresetIndicator(presetIndicator);
                        indicatorVisibility = IndicatorVisibility.Visible;
                        f.topSlider.setIndicatorVisibility(indicatorVisibility);
                        f.topSlider.setDuration(5000L);
                        f.topSlider.setVisibility(View.VISIBLE);
                        f.isSliderReady = true;
                        // isSliderReady was just set to true, so only the other two flags are
                        // checked here.
                        int ss = (f.isCategoriesReady ? 1 : 0) & (f.isFilesReady ? 1 : 0);
                        if (ss != 0) {
                            f.scrollView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    // Unlike the other handlers, a parse failure here is only logged; no
                    // user-facing message is shown.
                    Log.d("MyTag", "Volley Catch Error: " + obj);
                }
                // progress bar
                f.progressBar.setVisibility(View.INVISIBLE);
                f.contentFrame.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
