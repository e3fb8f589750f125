/*
 * Supplies slider pages. Each page inflates one layout for a ResultHolder in slides and shows its
 * description. Its url is loaded into the page's ImageView through the shared ImageLoader, with
 * center crop, center inside or neither chosen from scaleType. The page view is added on creation,
 * removed on destroy, and serves as its own key object, which isViewFromObject matches by
 * identity.
 */
package app.slider;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetor.app.R;
import com.onesignal.k1_2;

import app.ui.handlers.CategoryCallback;

import imageloader.ImageLoader;
import imageloader.LoadRequest;

import java.util.ArrayList;

import pager.BasePagerAdapter;

import slidertypes.ResultHolder;

import app.ui.TagClickListener;

import util.Ordinals;

public final class SliderPagerAdapter extends BasePagerAdapter {

    /**
     * Must be set before the pager calls getCount, and must hold ResultHolder elements, because
     * instantiateItem casts each one.
     */
    public ArrayList slides;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // object is the view that instantiateItem returned, so removing it undoes the addView made
        // there.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public int getItemPosition() {
        // POSITION_NONE makes the pager treat every page as moved, so all pages are rebuilt on each
        // data change.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        View sliderLayout;
        ImageView imageView;
        TextView descriptionTextView;
        ResultHolder item= (ResultHolder) slides.get(position);

        // Inflated with a null root, so the layout root's XML params are dropped and the container
        // applies its defaults on addView.
        sliderLayout = LayoutInflater.from(item.context).inflate(R.layout.render_type_text, null);
        imageView = sliderLayout.findViewById(R.id.daimajia_slider_image);
        descriptionTextView = sliderLayout.findViewById(R.id.description);

        descriptionTextView.setText(item.description);
        // The click listener receives the item as both its first and third argument, with code 11.
        sliderLayout.setOnClickListener(new TagClickListener(item, 11, item));



        // A layout without the image id skips loading, but the page is still added.
        if (imageView != null) {

            Context context = item.context;
            // lazily creates the shared loader instance
            if (ImageLoader.singleton == null) {
                // The null test is repeated inside the lock, so two threads that both passed the
                // first test build only one loader.
                synchronized (ImageLoader.class) {
                    if (ImageLoader.singleton == null) {
                        k1_2 builder = new k1_2();
                        // The context is checked only when the loader is first built; later pages
                        // never use it here.
                        if (context == null) {
                            throw new IllegalArgumentException("Context must not be null.");
                        }
                        // Stores the application context, not the item's context, so the
                        // long-lived loader holds no reference to a shorter-lived one.
                        builder.d = context.getApplicationContext();
                        ImageLoader.singleton = builder.a();
                    }
                }
            }
            ImageLoader picasso=ImageLoader.singleton;
            String url = item.url;

            // A null url leaves the image view untouched. A blank one such as "   " throws before
            // any request is made.
            if (url != null) {
                if (url.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                LoadRequest reqCreator=new LoadRequest(picasso, Uri.parse(url));

                // Ordinal 0 sets center crop and 1 sets center inside. Ordinal 2 sets neither. All
                // three set deferred, and any other ordinal leaves the request as built.
                switch (Ordinals.ordinal(item.scaleType)) {
                    case 0:
                        reqCreator.deferred=true;
                        if (reqCreator.spec.centerInside) {
                            throw new IllegalStateException("Center crop can not be used after calling centerInside");
                        }
                        reqCreator.spec.centerCrop=true;
                        break;
                    case 1:
                        reqCreator.deferred=true;
                        if (reqCreator.spec.centerCrop) {
                            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
                        }
                        reqCreator.spec.centerInside=true;
                        break;
                    case 2:
                        reqCreator.deferred=true;
                        break;
                }

                // The callback gets the item, the page view and code 21 along with the load into
                // the image view.
                reqCreator.into(imageView,new CategoryCallback(item, sliderLayout, item, 21));
            }

        }

        // The page must be in the container before it is returned, because the pager matches it
        // through isViewFromObject.
        container.addView(sliderLayout);
        return sliderLayout;

    }

    @Override
    public boolean isViewFromObject( View view,  Object object) {
        return view == object;
    }



}
