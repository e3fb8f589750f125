/*
 * Fills BlogFragment's top slider from the slider response. Each entry of data.imagesSlider
 * becomes a TextSliderView whose image URL is the entry's image path prefixed with
 * ApiConfig.sliderImagesUrl. The entry's title, blog id and link travel on the slide in a Bundle,
 * so the click handler, a ResponseHandler given this listener, can read them later. Parsed values
 * pass through the fragment's public fields, and at the end the progress bar and frame are hidden.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.elvetor.app.config.ApiConfig;
import app.ui.dispatch.ResponseHandler;
import com.elvetor.app.util.VolleyUtils;
import app.ui.indicator.IndicatorVisibility;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BlogSliderListener implements Listener<JSONObject>, ErrorListener {
    public final BlogFragment blogFragment;

    public BlogSliderListener(BlogFragment blogFragment) {
        this.blogFragment = blogFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray sliderArray = response.getJSONObject("data").getJSONArray("imagesSlider");
            for (int i = 0; i < sliderArray.length(); i++) {
                JSONObject json = sliderArray.getJSONObject(i);
                // The id value is discarded, but reading it still throws when the key is missing,
                // which stops the remaining entries.
                json.getString("id");
                blogFragment.blogId = (json.getString(("blog_id")));
                blogFragment.sliderTitle = (json.getString("title"));
                blogFragment.sliderUrl = (json.getString("url"));
                blogFragment.imageUrl = (json.getString("image"));

                // This is plain concatenation: base B and image a.jpg give Ba.jpg, so the base
                // must already end with any separator the server needs.
                blogFragment.imageUrl = ApiConfig.sliderImagesUrl + blogFragment.imageUrl;

                TextSliderView sliderView = new TextSliderView(blogFragment.getActivity());
                sliderView.description(blogFragment.sliderTitle);
                sliderView.errorDisappear(true);
                sliderView.image(blogFragment.imageUrl);
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                sliderView.setOnSliderClickListener(new ResponseHandler(20, this));

                // Each slide gets a fresh Bundle that keeps its own title, blog id and link,
                // because the fragment fields are overwritten by the next entry.
                final Bundle bundle = new Bundle();
                bundle.putString("sliderTitle", blogFragment.sliderTitle);
                bundle.putString("blogId", blogFragment.blogId);
                bundle.putString("sliderUrl", blogFragment.sliderUrl);

                sliderView.bundle(bundle);
                blogFragment.topSlider.addSlider(sliderView);

                // These settings are reapplied on every entry, and the slider becomes visible only
                // once a slide has been added, so an empty array leaves it hidden.
                blogFragment.topSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                blogFragment.topSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                blogFragment.topSlider.setIndicatorVisibility(IndicatorVisibility.Visible);
                blogFragment.topSlider.setDuration(5000);
                blogFragment.topSlider.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }

        blogFragment.progressBar.setVisibility(View.INVISIBLE);
        blogFragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        final StringBuilder message = VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: ");
        VolleyUtils.logVolleyError(volleyError, message, "MyTag");

        blogFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
