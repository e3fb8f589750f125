/*
 * Shows the signed-in user's current picture from the user-images address with full disk caching
 * and prepares a random name for the upload. A picked image returned under request code 2 is
 * decoded, stored Base64-encoded in encodedImage for the upload and previewed in place. Both image
 * loads share one center-crop and rounded-corner option set.
 */
package app.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.Random;

import app.activity.callbacks.ProfileImageClickListener;
import app.util.Utils;

/**
 * Edit profile image: the avatar picks an image (ProfileImageClickListener kind 2, request code 2, whose
 * result MainActivity hands on), the button uploads it as newImageName (ProfileImageClickListener kind 3).
 */
public class EditProfileImageFragment extends Fragment {

    public MaterialButton editButton;
    public ProgressBar progressBar;
    public ImageView profileImage;
    public String newImageName;
    /**
     * Stays empty until an image is picked, so an upload before picking sends an empty image
     * string.
     */
    public String encodedImage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile_image, container, false);
        getActivity().setTitle(getArguments().getString("theTitle"));

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        profileImage = view.findViewById(R.id.iv_profile_image);
        editButton = view.findViewById(R.id.btn_edit);

        AppController appController = (AppController) getActivity().getApplication();
        Glide.with(this).load(ApiConfig.userImagesUrl + appController.userImage).apply(imageOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(profileImage);
        // The random number and the user id are joined as text; for example, 42 and user id "7"
        // give "img_427".
        newImageName = "img_" + new Random().nextInt(1000000) + appController.userId;

        profileImage.setOnClickListener(new ProfileImageClickListener(this, 2));
        editButton.setOnClickListener(new ProfileImageClickListener(this, 3));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a Uri are ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // An unreadable Uri throws IOException, which is only printed, so the previous
                // encodedImage and preview stay as they were.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                encodedImage = Utils.encodeBitmap(bitmap);
                // Unlike the server picture above, the picked bitmap is not written to Glide's
                // disk cache.
                Glide.with(this).load(bitmap).apply(imageOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(profileImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static RequestOptions imageOptions() {
        // Both loads use these options, so the preview has the same shape as the shown avatar;
        // RoundedCorners takes 120 as a radius in pixels.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(120)).dontAnimate();
    }
}
