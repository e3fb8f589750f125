// Stand-in for the daimajia slider's SliderLayout: an inflatable view paging through the added
// slides (app/slider/SliderPagerAdapter) and moving on every duration ms (app/slider/SliderTimerTask
// posts to handler; startAutoCycle() starts the cycle). Its attributes are read with app/slider/SliderAttrs.
// The preset transformer, indicator position and visibility are accepted; no indicator is drawn.
package com.daimajia.slider.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.slider.SliderAttrs;
import app.slider.SliderPagerAdapter;
import app.slider.SliderTimerTask;
import app.ui.indicator.IndicatorVisibility;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.Timer;

public class SliderLayout extends RelativeLayout {
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        moveNext();
        return true;
    });
    private final ViewPager pager;
    private final SliderPagerAdapter adapter = new SliderPagerAdapter();
    private final boolean autoCycle;
    private long duration = 4000;
    private Timer timer;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, SliderAttrs.indicatorAttrs);
        autoCycle = values.getBoolean(0, true);
        values.recycle();
        adapter.slides = new ArrayList();
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        adapter.slides.add(slider);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignored in this stub, unlike the library's SliderLayout, which installs the chosen page
     * transformer on its pager, so slides here always change with the ViewPager's default
     * animation.
     */
    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (autoCycle) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        timer.schedule(new SliderTimerTask(this, 0), duration, duration);
    }

    private void moveNext() {
        int count = adapter.getCount();
        if (count > 0) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        }
    }

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Right_Bottom
    }
}
