// Stand-in for Google Mobile Ads' BaseAdView (not served): loadAd shows a plain placeholder, an "Ad"
// label on a solid yellow box of the ad size, in place of a banner, and reports onAdLoaded to the
// listener, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdListener listener;
    private AdSize size = AdSize.BANNER;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    /**
     * Ignored in this stub; Google's AdView needs the ad unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(0xFFFFEB3B);
            label.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(label, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
