/*
 * Handles the image-slider request for a WebPageFragment. Each entry in data.imagesSlider becomes
 * a TextSliderView added to the fragment's sliderLayout, and each slide carries its own title,
 * blog id and URL in a bundle. A successful parse, a parse failure and a request failure all end
 * by hiding the progress bar and the overlay.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import app.ui.dispatch.ResponseHandler;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import app.ui.indicator.IndicatorVisibility;

public final class WebPageSliderListener implements Listener<JSONObject>, ErrorListener {

    public final WebPageFragment fragment;

    public WebPageSliderListener(WebPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject jsonObjectData = response.getJSONObject("data");
            JSONArray jsonArray = jsonObjectData.getJSONArray("imagesSlider");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject imagesSliderData = jsonArray.getJSONObject(i);
                String id = imagesSliderData.getString("id");
                // These fragment fields are overwritten on every pass, so after the loop they hold
                // the last entry's values.
                fragment.blogId = imagesSliderData.getString("blog_id");
                fragment.sliderTitle = imagesSliderData.getString("title");
                fragment.sliderUrl = imagesSliderData.getString("url");
                fragment.sliderImage = imagesSliderData.getString("image");
                // The reply gives only a path, so the base URL is prepended; "uploads/a.jpg"
                // becomes ApiConfig.sliderImagesUrl + "uploads/a.jpg".
                fragment.sliderImage = ApiConfig.sliderImagesUrl + fragment.sliderImage;

                //Assign view
                TextSliderView slide = new TextSliderView(fragment.getActivity());
                slide.description(fragment.sliderTitle); //Title
                slide.errorDisappear(true);
                slide.image(fragment.sliderImage); //Image
                slide.setScaleType(BaseSliderView.ScaleType.CenterInside); //Scale Type
                slide.setOnSliderClickListener(new ResponseHandler(23, this));
                // A fresh Bundle per slide keeps that slide's sliderTitle, blogId and sliderUrl
                // even as the fragment fields change on later passes.
                slide.bundle(new Bundle()); //Bundle Info
                slide.getBundle().putString("sliderTitle", fragment.sliderTitle);
                slide.getBundle().putString("blogId", fragment.blogId);
                slide.getBundle().putString("sliderUrl", fragment.sliderUrl);

                fragment.sliderLayout.addSlider(slide);

                // These settings are reapplied with the same values on every pass, with a 5000 ms
                // duration; when the array is empty they are never applied and the slider's
                // visibility is left unchanged.
                fragment.sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default); //Transition
                fragment.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom); //Indicator
                fragment.sliderLayout.setIndicatorVisibility(IndicatorVisibility.Visible); // Indicator
                fragment.sliderLayout.setDuration(5000L); //Animation
                fragment.sliderLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A missing key stops the loop, slides added before it stay in the layout, and the
            // whole response is logged along with the error.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
        //Show Page
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // The overlay is hidden on a parsed or malformed reply, and by onErrorResponse on a failure.
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The failure is only logged, so no slides are added and the slider keeps its current
        // visibility.
        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());

        //Show Page
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }
}
