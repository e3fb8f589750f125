package app.content;

import android.os.Bundle;
import android.view.View;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;

/**
 * Opens a StaticPageFragment from the page menu. The title comes from a string resource, and the
 * content comes from text already stored on AppController.
 */
public final class PageOpenClickListener implements View.OnClickListener {

    // 0 terms, 1 privacy, 2 about, any other value advertisement
    public final int mode;
    public final PageFragment fragment;

    public PageOpenClickListener(PageFragment pageFragment, int i) {
        mode = i;
        fragment = pageFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment staticPageFragment;
        Bundle bundle;
        switch (mode) {
            case 0:
                PageFragment pageFragment = fragment;
                // The title is stored on the parent fragment as well as in the bundle, so the
                // parent's title reflects the last page opened.
                pageFragment.title = "" + pageFragment.getString(R.string.txt_terms_and_conditions);
                String pageContent = ((AppController) fragment.getActivity().getApplication()).termsContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment.title);
                // StaticPageFragment reads these two keys. The key names must stay in step with
                // it.
                bundle.putString("pageContent", pageContent);
                staticPageFragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                backStackRecord.setReorderingAllowed(true);
                // Replaces the contents of the main container. With back-stack support, Back
                // returns to this page list.
                backStackRecord.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                backStackRecord.addToBackStack(null);
                backStackRecord.commit();
                return;
            case 1:
                PageFragment pageFragment2 = fragment;
                pageFragment2.title = "" + pageFragment2.getString(R.string.txt_privacy_policy);
                String pageContent2 = ((AppController) fragment.getActivity().getApplication()).privacyContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment2.title);
                bundle.putString("pageContent", pageContent2);
                staticPageFragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager2 = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction backStackRecord2 = supportFragmentManager2.beginTransaction();
                backStackRecord2.setReorderingAllowed(true);
                backStackRecord2.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                backStackRecord2.addToBackStack(null);
                backStackRecord2.commit();
                return;
            case 2:
                PageFragment pageFragment3 = fragment;
                pageFragment3.title = "" + pageFragment3.getString(R.string.txt_about_us);
                String pageContent3 = ((AppController) fragment.getActivity().getApplication()).aboutContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment3.title);
                bundle.putString("pageContent", pageContent3);
                staticPageFragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager3 = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction backStackRecord3 = supportFragmentManager3.beginTransaction();
                backStackRecord3.setReorderingAllowed(true);
                backStackRecord3.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                backStackRecord3.addToBackStack(null);
                backStackRecord3.commit();
                return;
            // Any mode other than 0, 1 or 2 opens the advertisement page, so an unexpected mode
            // still opens something.
            default:
                PageFragment pageFragment4 = fragment;
                pageFragment4.title = "" + pageFragment4.getString(R.string.txt_advertisement);
                String pageContent4 = ((AppController) fragment.getActivity().getApplication()).advertisementContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment4.title);
                bundle.putString("pageContent", pageContent4);
                staticPageFragment.setArguments(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager4 = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction backStackRecord4 = supportFragmentManager4.beginTransaction();
                backStackRecord4.setReorderingAllowed(true);
                backStackRecord4.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                backStackRecord4.addToBackStack(null);
                backStackRecord4.commit();
                return;
        }
    }
}
