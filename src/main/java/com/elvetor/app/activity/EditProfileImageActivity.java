package com.elvetor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.activity.callbacks.ClickListener;
import app.config.ApiConfig;
import app.util.Utils;

import c3.p_2;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.o_2;
import com.google.android.material.button.MaterialButton;

import e0.f_2;

import f0.g_2;

import app.ui.handlers.n_2;

import j3.h_2;
import j3.z_2;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import o3.e_2;

public class EditProfileImageActivity extends n_2 {

    public MaterialButton editButton;
    public String userId;
    public ProgressBar progressBar;
    public String encodedImage = "";
    public ImageView profileImage;
    public String imageName;
    public String avatarUrl;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled. Cancelled or other results leave the
        // image unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri filePath = data.getData();
                try {
                    // If decoding fails, encodedImage keeps its previous value and the displayed
                    // image is untouched.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    // The encoded image is stored before display, so it is set even if the image
                    // load below does not complete.
                    encodedImage = Utils.encodeBitmap(bitmap);
                    // Show the picked bitmap without disk caching, cropped with rounded corners
                    o_2 requestManager = b_2.b(this).c(this);
                    m_2 requestBuilder = new m_2(requestManager.A, requestManager, Drawable.class, requestManager.B).C(bitmap);
                    requestBuilder.x((e_2) new e_2().d(p_2.b))
                            .x(((e_2) ((e_2) ((e_2) new e_2().f()).u(new h_2(), new z_2(120))).d(p_2.a)).e()).A(profileImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_image);
        ApiConfig.applyLocale(this, SplashActivity.locale == null ? new Locale(ApiConfig.DEFAULT_LANGUAGE) : new Locale(SplashActivity.locale));

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        profileImage = findViewById(R.id.iv_profile_image);
        editButton = findViewById(R.id.btn_edit);

        AppController appController = ((AppController) getApplication());
        userId = appController.userId;
        if (userId == null) {
            startActivity(new Intent(EditProfileImageActivity.this, MainActivity.class));
        }
        avatarUrl = appController.userImage;
        // The current avatar is shown with the same crop and corner transform later applied to a
        // picked image.
        b_2.b(this).c(this).m(ApiConfig.IMAGE_URL + avatarUrl)
                .x(((e_2) ((e_2) ((e_2) new e_2().f()).u(new h_2(), new z_2(120))).d(p_2.a)).e()).A(profileImage);
        // The random part is 0 to 999999 and is joined to userId with no separator. For example,
        // 4821 and "17" give "img_482117".
        imageName = "img_" + new Random().nextInt(1000000) + userId;


        // This message is only logged and never shown to the user.
        String msg = "Permission added.";

        // Only the write permission is checked, but the read and write storage permissions are
        // both passed with code 1.
        if (g_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            f_2.d(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else {
            msg = "Has permission.";
        }

        Log.d("MyTag", msg);
        // This runs in both branches, whatever the permission check returned.
        Utils.prepareStorage(this);

        profileImage.setOnClickListener(new ClickListener(this, 0));

        editButton.setOnClickListener(new ClickListener(this, 1));
    }
}
