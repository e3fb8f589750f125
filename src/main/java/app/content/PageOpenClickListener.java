/*
 * Opens one of four static pages from the PageFragment menu. Based on mode, onClick picks a title
 * string resource and a content string from the AppController application object, and stores the
 * title on the fragment. It passes both to a new StaticPageFragment under "theTitle" and
 * "pageContent". That fragment replaces whatever is in the main activity's container, and the
 * transaction goes on the back stack.
 */
package app.content;

import android.os.Bundle;
import android.view.View;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;

public final class PageOpenClickListener implements View.OnClickListener {

    // 0 terms, 1 privacy, 2 about, any other value advertisement
    public final int mode;
    public final PageFragment fragment;

    public PageOpenClickListener(PageFragment pageFragment, int mode) {
        this.mode = mode;
        fragment = pageFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment staticPageFragment;
        Bundle bundle;
        String pageContent;
        androidx.fragment.app.FragmentManager fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction;
        switch (mode) {
            case 0:
                // Overwrites PageFragment.title, so the page fragment's own title field then holds
                // the opened page's name.
                fragment.title = fragment.getString(R.string.txt_terms_and_conditions);
                // Read at click time, so the page gets whatever termsContent holds at that moment;
                // Bundle.putString passes a null value along as-is.
                pageContent = ((AppController) fragment.getActivity().getApplication()).termsContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("pageContent", pageContent);
                staticPageFragment.setArguments(bundle);
                // This is the manager that holds PageFragment; the new page goes into
                // mainActivityRelativeLayoutContainer within it.
                fragmentManager = fragment.getParentFragmentManager();
                transaction = fragmentManager.beginTransaction();
                // Lets the FragmentManager merge and reorder the operations in this transaction.
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                // With a null name, pressing back pops this entry and restores the previous
                // fragment in the container.
                transaction.addToBackStack(null);
                // commit() runs the transaction later on the main thread, and throws
                // IllegalStateException if called after the activity has saved its state.
                transaction.commit();
                return;
            case 1:
                fragment.title = fragment.getString(R.string.txt_privacy_policy);
                pageContent = ((AppController) fragment.getActivity().getApplication()).privacyContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("pageContent", pageContent);
                staticPageFragment.setArguments(bundle);
                fragmentManager = fragment.getParentFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 2:
                fragment.title = fragment.getString(R.string.txt_about_us);
                pageContent = ((AppController) fragment.getActivity().getApplication()).aboutContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("pageContent", pageContent);
                staticPageFragment.setArguments(bundle);
                fragmentManager = fragment.getParentFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            // Every mode other than 0, 1 and 2 opens the advertisement page, so mode 3 and any
            // unexpected value behave the same.
            default:
                fragment.title = fragment.getString(R.string.txt_advertisement);
                pageContent = ((AppController) fragment.getActivity().getApplication()).advertisementContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", fragment.title);
                bundle.putString("pageContent", pageContent);
                staticPageFragment.setArguments(bundle);
                fragmentManager = fragment.getParentFragmentManager();
                transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
        }
    }
}
