package com.elvetor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.elvetor.app.R;

import c3.p_2;

import app.ui.handlers.n_2;

import o3.e_2;

import v2.ApiConfig;

public class ImageGalleryActivity extends n_2 {

    public String imageName;
    public ImageView imageView;

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar. The insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Intent intent = getIntent();
        intent.getStringExtra("imgId");
        imageName = intent.getStringExtra("imgImage");

        imageView = findViewById(R.id.ivImgImage);

        findViewById(R.id.ivIcBack).setOnClickListener(view -> finish());

        // The image address is IMAGES_URL with the imgImage extra appended directly. If the extra
        // is absent, Java string concatenation appends the text "null".
        com.bumptech.glide.b_2.b(this).c(this).m(ApiConfig.IMAGES_URL + imageName)
                .x(new e_2()
                        .k(R.drawable.image_gallery_loading)
                        .f()
                        .d(p_2.a)
                        .e())
                .A(imageView);

    }

}
