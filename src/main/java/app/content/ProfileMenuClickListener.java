/*
 * Serves the entries of the AccountFragment menu, one instance per entry, chosen by index. Indexes
 * 0 to 3 replace the main container with a screen added to the back stack. Indexes 0 and 2 both
 * open EditProfileImageFragment, 1 opens profile information and 3 opens change password. Index 4,
 * index 5 and any other index open dialogs for the web version, account deletion and logout, and
 * their button listeners keep this instance as owner to reach the fragment.
 */
package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ProfileMenuClickListener implements View.OnClickListener {
    /**
     * Which menu entry this listener serves. Values of 6 and above, and negative values, fall to
     * the logout dialog.
     */
    public final int index;

    /**
     * Read by WebVersionClickListener, DeleteAccountClickListener and LogoutClickListener through
     * their owner field.
     */
    public final AccountFragment fragment;

    public ProfileMenuClickListener(AccountFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the four screen cases, each of which assigns it before use.
        FragmentTransaction fragmentTransaction;
        switch (this.index) {
            case 0:
                Fragment editProfileImageFragment = new EditProfileImageFragment();

                // Each new screen gets a theTitle from the string resources and an empty
                // theKeywords.
                Bundle imageBundle = new Bundle();
                imageBundle.putString("theTitle", fragment.getString(
                        R.string.txt_edit_profile_image));
                imageBundle.putString("theKeywords", "");
                editProfileImageFragment.setArguments(imageBundle);

                FragmentManager imageManager = this.fragment.getParentFragmentManager();
                fragmentTransaction = imageManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer,
                        editProfileImageFragment, null);
                // Added to the back stack with no name, so Back undoes the replace and shows the
                // account screen again.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case 1:
                Fragment editProfileInformationFragment = new EditProfileInformationFragment();

                Bundle informationBundle = new Bundle();
                informationBundle.putString("theTitle",
                        this.fragment.getString(R.string.txt_edit_profile_information));
                informationBundle.putString("theKeywords", "");
                editProfileInformationFragment.setArguments(informationBundle);

                FragmentManager informationManager = this.fragment.getParentFragmentManager();
                fragmentTransaction = informationManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer,
                        editProfileInformationFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case 2:
                // Same target and title as index 0, so two menu entries lead to the image editor.
                Fragment profileImageFragment = new EditProfileImageFragment();

                Bundle profileImageBundle = new Bundle();
                profileImageBundle.putString("theTitle", this.fragment.getString(
                        R.string.txt_edit_profile_image));
                profileImageBundle.putString("theKeywords", "");
                profileImageFragment.setArguments(profileImageBundle);

                FragmentManager profileImageManager = this.fragment.getParentFragmentManager();
                fragmentTransaction = profileImageManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, profileImageFragment,
                        null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case 3:
                Fragment changePasswordFragment = new ChangePasswordFragment();

                Bundle passwordBundle = new Bundle();
                passwordBundle.putString("theTitle", this.fragment.getString(
                        R.string.txt_change_password));
                passwordBundle.putString("theKeywords", "");
                changePasswordFragment.setArguments(passwordBundle);

                FragmentManager passwordManager = this.fragment.getParentFragmentManager();
                fragmentTransaction = passwordManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer,
                        changePasswordFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case 4:
                // On every dialog the positive button gets a listener with index 1 and the
                // negative one index 0. The listeners act on that index, not on which button was
                // reported.
                MaterialAlertDialogBuilder materialAlertDialog =
                        new MaterialAlertDialogBuilder(this.fragment.getActivity());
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
            case 5:
                MaterialAlertDialogBuilder deleteDialog =
                        new MaterialAlertDialogBuilder(this.fragment.getActivity());
                deleteDialog.setTitle(R.string.txt_delete_my_account);
                deleteDialog.setMessage(R.string.txt_are_sure_to_delete_your_account);
                // Only the positive button, with index 1, sends the delete request; the No button
                // passes 0, which does nothing.
                deleteDialog.setPositiveButton(R.string.txt_delete,
                        new DeleteAccountClickListener(this, 1));
                deleteDialog.setNegativeButton(R.string.txt_no,
                        new DeleteAccountClickListener(this, 0));
                deleteDialog.show();
                break;
            // Any index not matched above shows the logout dialog.
            default:
                MaterialAlertDialogBuilder logoutDialog = new MaterialAlertDialogBuilder(
                        this.fragment.getActivity());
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
