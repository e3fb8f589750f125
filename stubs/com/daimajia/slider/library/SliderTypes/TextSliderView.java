// Stand-in for the daimajia slider's TextSliderView: a slide showing its image with its
// description (the render_type_text layout, built by app/slider/SliderPagerAdapter).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context) {
        super(context);
    }
}
