/*
 * Shows one gallery image full-screen. The imgImage extra from the launching intent names the
 * image, Glide loads it from the gallery base address into the image view, and the back icon
 * closes the screen.
 */
package com.elvetor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.elvetor.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.RequestOptions;

import com.elvetor.app.config.ApiConfig;

public class ImageGalleryActivity extends AppCompatActivity {

    public String imageName;
    public ImageView imageView;

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // Pads the root view by the system bar insets so the image and back icon are not drawn
        // under the status or navigation bar. Returning the insets unchanged lets child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        imageName = intent.getStringExtra("imgImage");

        // The Glide request below targets this view, so ivImgImage must exist in
        // activity_image_gallery or into() gets a null view.
        imageView = findViewById(R.id.ivImgImage);

        // The back icon only calls finish(); nothing is passed back to the caller.
        findViewById(R.id.ivIcBack).setOnClickListener(view -> finish());

        // The image address is GALLERY_IMAGE_BASE with the imgImage extra appended directly. If the extra
        // is absent, Java string concatenation appends the text "null".
        Glide.with(this).load(ApiConfig.GALLERY_IMAGE_BASE + imageName)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_gallery_loading)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate())
                .into(imageView);

    }

}
