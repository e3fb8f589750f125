/*
 * Builds the account screen from the signed-in user's fields, which are held on the AppController
 * application object. onCreateView inflates the layout and reads the screen title from the
 * arguments. It then fills in the name, email, creation date and mobile, loads the profile picture
 * with Glide, and gives each menu row a ProfileMenuClickListener with its own numeric mode. Each
 * listener gets this fragment, so it can reach the public fields set here, such as progressBar and
 * preferences.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.elvetor.app.config.ApiConfig;

/**
 * All fields are public and are set in onCreateView, so the click listeners that hold this
 * fragment find them filled only after that call.
 */
public class AccountFragment extends Fragment {

    public LinearLayout editProfileLayout, editImageLayout, changePasswordLayout, publishLayout, deleteAccountLayout, logoutLayout;
    public SharedPreferences preferences;
    public String title;
    public ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so showing it later does
        // not shift the rows.
        progressBar.setVisibility(View.INVISIBLE);

        // A private preferences file. Other code that reads "USER_SHARED" must use the same
        // name.
        preferences = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        // The arguments must hold "theTitle"; if getArguments() returns null, this line throws
        // before any view is wired.
        Bundle bundle = getArguments();
        title = bundle.getString("theTitle");
        getActivity().setTitle(title);

        editProfileLayout = (LinearLayout) view.findViewById(R.id.lnl_edit_profile_information);
        editImageLayout = (LinearLayout) view.findViewById(R.id.lnl_edit_profile_image);
        changePasswordLayout = (LinearLayout) view.findViewById(R.id.lnl_change_password);
        publishLayout = (LinearLayout) view.findViewById(R.id.lnl_publish_app_or_game);
        deleteAccountLayout = (LinearLayout) view.findViewById(R.id.lnl_delete_my_account);
        logoutLayout = (LinearLayout) view.findViewById(R.id.lnl_logout);

        TextView profileName = (TextView) view.findViewById(R.id.tv_profile_name);
        TextView profileEmail = (TextView) view.findViewById(R.id.tv_profile_email);
        TextView profileCreatedAt = (TextView) view.findViewById(R.id.tv_profile_created_at);
        TextView profileMobile = (TextView) view.findViewById(R.id.tv_profile_mobile);

        ImageView profileImage = view.findViewById(R.id.iv_profile_image);

        // The name is the first and last name joined by one space, so "X" and "Y" give "X Y"; a
        // null part shows as the text "null" through Java string concatenation.
        profileName.setText(((AppController) getActivity().getApplication()).userFirstName + " " + ((AppController) getActivity().getApplication()).userLastName);
        profileEmail.setText(((AppController) getActivity().getApplication()).userEmail);

        // API level 24 and up use ApiConfig.formatDate; older devices use formatDateLegacy, called
        // with null as its first argument. Both receive the raw userCreatedAt value.
        if (Build.VERSION.SDK_INT >= 24) {
            profileCreatedAt.setText(ApiConfig.formatDate(((AppController) getActivity().getApplication()).userCreatedAt));
        } else {
            profileCreatedAt.setText(ApiConfig.formatDateLegacy(null, ((AppController) getActivity().getApplication()).userCreatedAt));
        }
        profileMobile.setText(((AppController) getActivity().getApplication()).userMobile);

        // The URL is userImagesUrl with the user's image value appended as-is. RoundedCorners(16)
        // rounds the corners by 16 pixels, DiskCacheStrategy.ALL keeps both the source and the
        // transformed image on disk, and dontAnimate shows the result with no fade.
        Glide.with(getActivity()).load(ApiConfig.userImagesUrl + ((AppController) getActivity().getApplication()).userImage).apply(new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCorners(16)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).into(profileImage);

        // These mode numbers are the branch keys in ProfileMenuClickListener. Renumbering one here
        // means changing it there too.
        profileImage.setOnClickListener(new ProfileMenuClickListener(this, 0));
        editProfileLayout.setOnClickListener(new ProfileMenuClickListener(this, 1));
        editImageLayout.setOnClickListener(new ProfileMenuClickListener(this, 2));
        changePasswordLayout.setOnClickListener(new ProfileMenuClickListener(this, 3));
        publishLayout.setOnClickListener(new ProfileMenuClickListener(this, 4));
        deleteAccountLayout.setOnClickListener(new ProfileMenuClickListener(this, 5));
        logoutLayout.setOnClickListener(new ProfileMenuClickListener(this, 6));

        return view;
    }
}
