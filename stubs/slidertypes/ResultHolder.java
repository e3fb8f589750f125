// Stand-in for daimajia BaseSliderView's state (context, description, image url, scale type),
// under the name the inlined app/slider/SliderPagerAdapter reads; BaseSliderView extends it.
package slidertypes;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class ResultHolder extends results.ResultHolder {
    public Context context;
    public String description;
    public String url;
    public BaseSliderView.ScaleType scaleType = BaseSliderView.ScaleType.Fit;
}
