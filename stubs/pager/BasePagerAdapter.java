// Stand-in for the daimajia slider's PagerAdapter base (support-v4's, here the served androidx
// PagerAdapter) as app/slider/SliderPagerAdapter extends it: its shrunk getItemPosition() answers
// for every page.
package pager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract int getItemPosition();

    @Override
    public int getItemPosition(Object object) {
        return getItemPosition();
    }
}
