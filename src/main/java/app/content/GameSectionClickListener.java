/*
 * Opens the full list behind one of the home screen's three file rows. The mode fixed at
 * construction picks the row: 0 for special, 1 for featured and any other value for latest. Each
 * case builds a ResultFragment whose arguments carry the row's title, a file-type tag, type id
 * "2", an empty keyword and the same URL GameHomeFragment requests for that row. It then swaps the
 * fragment into the main container and adds a back-stack entry.
 */
package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;

import com.elvetor.app.config.ApiConfig;

public final class GameSectionClickListener implements View.OnClickListener {

    /**
     * 0 and 1 select their own cases; every other value falls to the latest-files case.
     */
    public final int mode;
    /**
     * Home fragment that supplies the string resources and the parent fragment manager.
     */
    public final GameHomeFragment owner;

    public GameSectionClickListener(GameHomeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                String theTitle = owner.getString(R.string.txt_special_games);
                String theURL = ApiConfig.specialFilesUrl;

                Fragment fragment = new ResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", theTitle);
                // The tags sent are "specialFiles", "featuredFiles" and "allFiles"; the latest row
                // sends "allFiles".
                bundle.putString("theFileType", "specialFiles");
                // "2" matches the type_id that each of the home screen's file row requests sends.
                bundle.putString("theTypeId", "2");
                bundle.putString("theURL", theURL);
                bundle.putString("theKeyword", "");
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = owner.getParentFragmentManager().beginTransaction();
                // Lets the fragment manager reorder and merge the operations of this
                // transaction.
                fragmentTransaction.setReorderingAllowed(true);
                // replace() swaps out the fragment shown in the container
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                // Added to the back stack, so Back returns to the home screen; commit() then runs
                // the transaction without allowing state loss.
                fragmentTransaction.addToBackStack(null);
                // commit() throws IllegalStateException if the host has already saved its state,
                // unlike the commitAllowingStateLoss used by FilesResponseHandler.
                fragmentTransaction.commit();
            }
            case 1 -> {
                String theTitle = owner.getString(R.string.txt_featured_games);
                String theURL = ApiConfig.featuredFilesUrl;

                Fragment fragment = new ResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", theTitle);
                bundle.putString("theFileType", "featuredFiles");
                bundle.putString("theTypeId", "2");
                bundle.putString("theURL", theURL);
                bundle.putString("theKeyword", "");
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = owner.getParentFragmentManager().beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
            default -> {
                String theTitle = owner.getString(R.string.txt_latest_games);
                String theURL = ApiConfig.latestFilesUrl;

                Fragment fragment = new ResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", theTitle);
                bundle.putString("theFileType", "allFiles");
                bundle.putString("theTypeId", "2");
                bundle.putString("theURL", theURL);
                bundle.putString("theKeyword", "");
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = owner.getParentFragmentManager().beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }
}
