/*
 * Handles the logout dialog. Index 0 does nothing, and any other index clears the fragment's
 * preferences, finishes the task's activities and ends the process.
 */
package app.content;

import android.content.DialogInterface;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public final ProfileMenuClickListener owner;

    public LogoutClickListener(ProfileMenuClickListener owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                break;
            default:
                // commit writes synchronously, unlike apply, so the cleared preferences are saved
                // before System.exit stops the process.
                owner.fragment.preferences.edit()
                        .clear()
                        .commit();

                owner.fragment.getActivity()
                        .finishAffinity();
                System.exit(0);
        }
    }
}
