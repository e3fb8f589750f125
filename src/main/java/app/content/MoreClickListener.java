/*
 * Opens the full result screen for one of the home screen's three file sections when its "more"
 * icon is tapped. HomeFragment creates one listener per icon, and the mode picks the title, the
 * endpoint and the file type. Each branch packs these into a Bundle for a new ResultFragment. It
 * then replaces the main container through the home fragment's parent FragmentManager and adds the
 * step to the back stack.
 */
package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elvetor.app.R;

import com.elvetor.app.config.ApiConfig;

public final class MoreClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * 0 for special files, 1 for featured files, and any other value for latest files.
     */
    public final int mode;

    public MoreClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String title;
        String url;
        ResultFragment resultFragment;
        String fileType;

        switch (this.mode) {
            case 0: {
                title = this.fragment.getString(R.string.txt_special_apps);
                url = ApiConfig.specialFilesUrl;
                resultFragment = new ResultFragment();
                // fileType names a JSON array. specialFiles here and allFiles in the latest branch
                // match the keys handleFiles parses.
                fileType = "specialFiles";

                Bundle bundle = new Bundle();
                bundle.putString("theTitle", title);
                bundle.putString("theFileType", fileType);
                // theTypeId is fixed at "1", the same type_id the home screen's list requests
                // send, and the keyword is always empty.
                bundle.putString("theTypeId", "1");
                bundle.putString("theURL", url);
                bundle.putString("theKeyword", "");
                resultFragment.setArguments(bundle);

                // getParentFragmentManager throws IllegalStateException if the home fragment is
                // not attached, so the click works only while that fragment is attached.
                FragmentManager fm = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Reordering lets the manager optimize this transaction's operations together with
                // other pending ones.
                transaction.setReorderingAllowed(true);
                // The result screen is swapped into the shared main container, not added over it, so
                // the home view is removed until Back restores it.
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, resultFragment, null);
                // With a null name, Back pops this transaction and brings the home fragment back.
                transaction.addToBackStack(null);
                // commit schedules the change asynchronously, and it throws if called after the
                // activity has saved its state.
                transaction.commit();
                break;
            }
            case 1: {
                title = this.fragment.getString(R.string.txt_featured_apps);
                url = ApiConfig.featuredFilesUrl;
                resultFragment = new ResultFragment();
                fileType = "featuredFiles";

                Bundle bundle = new Bundle();
                bundle.putString("theTitle", title);
                bundle.putString("theFileType", fileType);
                bundle.putString("theTypeId", "1");
                bundle.putString("theURL", url);
                bundle.putString("theKeyword", "");
                resultFragment.setArguments(bundle);

                FragmentManager fm = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, resultFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            default: {
                title = this.fragment.getString(R.string.txt_latest_apps);
                url = ApiConfig.latestFilesUrl;
                resultFragment = new ResultFragment();
                // Latest files use the allFiles key, the same array name FileListCallback mode 0
                // parses.
                fileType = "allFiles";

                Bundle bundle = new Bundle();
                bundle.putString("theTitle", title);
                bundle.putString("theFileType", fileType);
                bundle.putString("theTypeId", "1");
                bundle.putString("theURL", url);
                bundle.putString("theKeyword", "");
                resultFragment.setArguments(bundle);

                FragmentManager fm = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, resultFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
        }
    }
}
