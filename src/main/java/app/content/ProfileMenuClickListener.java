package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.r_2;

import com.elvetor.app.R;
import com.elvetor.app.dialog.DialogBuilder;

/**
 * One listener per profile menu row. The index picks the action, and any index other than 0 to 5
 * falls through to logout.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int index;

    public final AccountFragment fragment;

    public ProfileMenuClickListener(AccountFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        a_2 fragmentTransaction;
        // Cases 0 to 3 open a screen in the main container, with a localized title and empty
        // keywords. Cases 4, 5 and the default show a confirmation dialog.
        switch (this.index) {
            // Cases 0 and 2 open the same EditProfileImageFragment with the same title.
            case 0:
                r_2 editProfileImageFragment = new EditProfileImageFragment();

                Bundle imageBundle = new Bundle();
                imageBundle.putString("theTitle", fragment.n(
                        R.string.txt_edit_profile_image));
                imageBundle.putString("theKeywords", "");
                editProfileImageFragment.M(imageBundle);

                k0_2 imageManager = this.fragment.m();
                fragmentTransaction = new a_2(imageManager);
                fragmentTransaction.i();
                fragmentTransaction.f(R.id.mainActivityRelativeLayoutContainer,
                        editProfileImageFragment, null, 2);
                fragmentTransaction.c();
                fragmentTransaction.e(false);
                break;
            case 1:
                r_2 editProfileInformationFragment = new EditProfileInformationFragment();

                Bundle informationBundle = new Bundle();
                informationBundle.putString("theTitle",
                        this.fragment.n(R.string.txt_edit_profile_information));
                informationBundle.putString("theKeywords", "");
                editProfileInformationFragment.M(informationBundle);

                k0_2 informationManager = this.fragment.m();
                fragmentTransaction = new a_2(informationManager);
                fragmentTransaction.i();
                fragmentTransaction.f(R.id.mainActivityRelativeLayoutContainer,
                        editProfileInformationFragment, null, 2);
                fragmentTransaction.c();
                fragmentTransaction.e(false);
                break;
            case 2:
                r_2 profileImageFragment = new EditProfileImageFragment();

                Bundle profileImageBundle = new Bundle();
                profileImageBundle.putString("theTitle", this.fragment.n(
                        R.string.txt_edit_profile_image));
                profileImageBundle.putString("theKeywords", "");
                profileImageFragment.M(profileImageBundle);

                k0_2 profileImageManager = this.fragment.m();
                fragmentTransaction = new a_2(profileImageManager);
                fragmentTransaction.i();
                fragmentTransaction.f(R.id.mainActivityRelativeLayoutContainer, profileImageFragment, null,
                        2);
                fragmentTransaction.c();
                fragmentTransaction.e(false);
                break;
            case 3:
                r_2 changePasswordFragment = new ChangePasswordFragment();

                Bundle passwordBundle = new Bundle();
                passwordBundle.putString("theTitle", this.fragment.n(
                        R.string.txt_change_password));
                passwordBundle.putString("theKeywords", "");
                changePasswordFragment.M(passwordBundle);

                k0_2 passwordManager = this.fragment.m();
                fragmentTransaction = new a_2(passwordManager);
                fragmentTransaction.i();
                fragmentTransaction.f(R.id.mainActivityRelativeLayoutContainer,
                        changePasswordFragment, null, 2);
                fragmentTransaction.c();
                fragmentTransaction.e(false);
                break;
            case 4:
                // The positive button opens the web version URL. The negative button's listener
                // has index 0, which does nothing.
                DialogBuilder materialAlertDialog =
                        new DialogBuilder(this.fragment.i());
                materialAlertDialog.setTitle(
                        R.string.txt_publish_app_or_game);
                materialAlertDialog.setMessage(
                        R.string.txt_to_publish_new_file_please_use_your_account_from_web_version);
                materialAlertDialog.setPositiveButton(
                        R.string.txt_login_to_web_version,
                        new WebVersionClickListener(this, 1));
                materialAlertDialog.setNegativeButton(
                        R.string.txt_cancel,
                        new WebVersionClickListener(this, 0));
                materialAlertDialog.show();
                break;
            // Only the positive button sends the deletion request. "No" uses index 0, which only
            // closes the dialog.
            case 5:
                DialogBuilder deleteDialog =
                        new DialogBuilder(this.fragment.i());
                deleteDialog.setTitle(R.string.txt_delete_my_account);
                deleteDialog.setMessage(R.string.txt_are_sure_to_delete_your_account);
                deleteDialog.setPositiveButton(R.string.txt_delete,
                        new DeleteAccountClickListener(this, 1));
                deleteDialog.setNegativeButton(R.string.txt_no,
                        new DeleteAccountClickListener(this, 0));
                deleteDialog.show();
                break;
            // "Yes" clears the stored preferences and ends the app. "No" does nothing.
            default:
                DialogBuilder logoutDialog = new DialogBuilder(
                        this.fragment.i());
                logoutDialog.setTitle(R.string.txt_logout);
                logoutDialog.setMessage(R.string.txt_are_sure_to_logout_from_your_account);
                logoutDialog.setPositiveButton(R.string.txt_yes,
                        new LogoutClickListener(this, 1));
                logoutDialog.setNegativeButton(R.string.txt_no,
                        new LogoutClickListener(this, 0));
                logoutDialog.show();
        }

    }
}
