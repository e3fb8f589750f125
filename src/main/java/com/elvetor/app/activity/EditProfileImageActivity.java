/*
 * Lets a signed-in user view their profile picture and pick a new one. onCreate sends users with
 * no id in AppController to MainActivity. Otherwise it loads the current avatar with Glide, builds
 * a random image name, requests storage permissions and attaches click listeners to the image and
 * the edit button. A result with request code 2 is decoded, kept in encodedImage and shown with
 * the same rounded centre crop.
 */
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

import app.activity.callbacks.ProfileImageClickListener;
import com.elvetor.app.config.ApiConfig;
import app.util.Utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import com.bumptech.glide.request.RequestOptions;

public class EditProfileImageActivity extends AppCompatActivity {

    public MaterialButton editButton;
    public String userId;
    public ProgressBar progressBar;
    /**
     * Stays empty until a picked image is decoded successfully.
     */
    public String encodedImage = "";
    public ImageView profileImage;
    public String imageName;
    public String avatarImage;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a URI are ignored, so the
        // earlier encodedImage and preview remain.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri filePath = data.getData();
                try {
                    // If reading the bitmap throws IOException, the trace is printed, and neither
                    // encodedImage nor the preview changes.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    encodedImage = Utils.encodeBitmap(bitmap);
                    // Show the picked bitmap without disk caching, cropped with rounded corners
                    RequestManager requestManager = Glide.with(this);
                    RequestBuilder<Drawable> requestBuilder = requestManager.load(bitmap);
                    requestBuilder
                            .apply(new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCorners(120)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(profileImage);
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
        // Redirects and returns before any view wiring, so a screen without a user never gets
        // listeners.
        if (userId == null) {
            startActivity(new Intent(EditProfileImageActivity.this, MainActivity.class));
            finish();
            return;
        }
        avatarImage = appController.userImage;
        // The URL is userImagesUrl followed by the stored file name; string concatenation turns a
        // null userImage into the text "null".
        Glide.with(this).load(ApiConfig.userImagesUrl + avatarImage)
                .apply(new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCorners(120)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(profileImage);
        // nextInt(1000000) yields 0 to 999999, so a draw of 4217 for user "55" gives "img_421755".
        imageName = "img_" + new Random().nextInt(1000000) + userId;


        String msg = "Permission added.";

        // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested with
        // code 1. The answer arrives asynchronously, so prepareStorage below runs without waiting
        // for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        else {
            msg = "Has permission.";
        }

        // The log only records which permission branch was taken.
        Log.d("MyTag", msg);
        Utils.prepareStorage(this);

        // The image and the button share one listener class, told apart by the second argument.
        profileImage.setOnClickListener(new ProfileImageClickListener(this, 0));

        editButton.setOnClickListener(new ProfileImageClickListener(this, 1));
    }
}
