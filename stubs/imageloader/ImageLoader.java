// Stand-in for Picasso under the name app/slider/SliderPagerAdapter uses: the shared instance
// (singleton), built by com.onesignal.k1_2 around the served Picasso 2.5.2.
package imageloader;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    public static volatile ImageLoader singleton;
    public final Picasso picasso;

    public ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }
}
