// Stand-in for Picasso's RequestCreator under the name app/slider/SliderPagerAdapter uses: deferred
// is fit(), spec holds centerCrop/centerInside; into() loads with the served Picasso 2.5.2.
package imageloader;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class LoadRequest {
    public final Spec spec = new Spec();
    public boolean deferred;
    private final RequestCreator creator;

    public LoadRequest(ImageLoader loader, Uri uri) {
        creator = loader.picasso.load(uri);
    }

    public void into(ImageView target, Callback callback) {
        if (deferred) {
            creator.fit();
        }
        if (spec.centerCrop) {
            creator.centerCrop();
        }
        if (spec.centerInside) {
            creator.centerInside();
        }
        creator.into(target, callback);
    }

    public static class Spec {
        public boolean centerCrop;
        public boolean centerInside;
    }
}
