package app.content;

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

import config.ApiConfig;

/**
 * Account screen. It fills the profile from user fields held on AppController, and each row gets a
 * click mode from 0 to 6.
 */
public class AccountFragment extends Fragment {

    public LinearLayout editProfileLayout, editImageLayout, changePasswordLayout, publishLayout, deleteAccountLayout, logoutLayout;
    public SharedPreferences preferences;
    public String title;
    public ProgressBar progressBar;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_account, container, false);

        progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);

        // Mode 0 is a private preferences file. Other code that reads "USER_SHARED" must use the
        // same name.
        preferences = i().getSharedPreferences("USER_SHARED", 0);
        Bundle bundle = F;
        title = bundle.getString("theTitle");
        i().setTitle(title);

        editProfileLayout = (LinearLayout) inflate.findViewById(R.id.lnl_edit_profile_information);
        editImageLayout = (LinearLayout) inflate.findViewById(R.id.lnl_edit_profile_image);
        changePasswordLayout = (LinearLayout) inflate.findViewById(R.id.lnl_change_password);
        publishLayout = (LinearLayout) inflate.findViewById(R.id.lnl_publish_app_or_game);
        deleteAccountLayout = (LinearLayout) inflate.findViewById(R.id.lnl_delete_my_account);
        logoutLayout = (LinearLayout) inflate.findViewById(R.id.lnl_logout);

        TextView profileName = (TextView) inflate.findViewById(R.id.tv_profile_name);
        TextView profileEmail = (TextView) inflate.findViewById(R.id.tv_profile_email);
        TextView profileCreatedAt = (TextView) inflate.findViewById(R.id.tv_profile_created_at);
        TextView profileMobile = (TextView) inflate.findViewById(R.id.tv_profile_mobile);

        ImageView profileImage = inflate.findViewById(R.id.iv_profile_image);

        // If either name field is null, string concatenation prints "null" in its place.
        profileName.setText(((AppController) i().getApplication()).userFirstName + " " + ((AppController) i().getApplication()).userLastName);
        profileEmail.setText(((AppController) i().getApplication()).userEmail);

        // API 24 and later use formatDate. Older versions fall back to formatDateLegacy, so both
        // must give the same format.
        if (Build.VERSION.SDK_INT >= 24) {
            profileCreatedAt.setText(ApiConfig.formatDate(((AppController) i().getApplication()).userCreatedAt));
        } else {
            profileCreatedAt.setText(ApiConfig.formatDateLegacy(null, ((AppController) i().getApplication()).userCreatedAt));
        }
        profileMobile.setText(((AppController) i().getApplication()).userMobile);

        // The image URL is the base userImagesUrl with the stored file name appended. For example,
        // a base ending in "/users/" plus "p.png" gives ".../users/p.png".
        Glide.b(i()).c(i()).m(ApiConfig.userImagesUrl + ((AppController) i().getApplication()).userImage).x(new o3.e_2().f().u(new j3.h_2(), new j3.z_2(16)).d(c3.p_2.a).e()).A(profileImage);

        // These mode numbers are the branch keys in AccountClickListener. Renumbering one here
        // means changing it there too.
        profileImage.setOnClickListener(new AccountClickListener(this, 0));
        editProfileLayout.setOnClickListener(new AccountClickListener(this, 1));
        editImageLayout.setOnClickListener(new AccountClickListener(this, 2));
        changePasswordLayout.setOnClickListener(new AccountClickListener(this, 3));
        publishLayout.setOnClickListener(new AccountClickListener(this, 4));
        deleteAccountLayout.setOnClickListener(new AccountClickListener(this, 5));
        logoutLayout.setOnClickListener(new AccountClickListener(this, 6));

        return inflate;
    }
}
