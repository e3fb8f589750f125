// Stand-in for Picasso.Builder under the shrunk name app/slider/SliderPagerAdapter uses: d is the
// context, a() builds the served Picasso 2.5.2.
package com.onesignal;

import android.content.Context;

import com.squareup.picasso.Picasso;

import imageloader.ImageLoader;

public class k1_2 {
    public Context d;

    public ImageLoader a() {
        return new ImageLoader(new Picasso.Builder(d).build());
    }
}
