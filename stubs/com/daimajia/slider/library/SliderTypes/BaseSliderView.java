// Stand-in for the daimajia slider's BaseSliderView: one slide (image url, description, scale
// type, bundle, click listener) that com.daimajia.slider.library.SliderLayout shows.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;

import slidertypes.ResultHolder;

public abstract class BaseSliderView extends ResultHolder {
    private Bundle bundle;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    // A slide whose image fails to load stays, showing its description.
    public BaseSliderView errorDisappear(boolean disappear) {
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        this.scaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.callback = holder -> listener.onSliderClick((BaseSliderView) holder);
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
