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
                pageFragment.title = "" + pageFragment.n(R.string.txt_terms_and_conditions);
                String pageContent = ((AppController) fragment.i().getApplication()).termsContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment.title);
                // StaticPageFragment reads these two keys. The key names must stay in step with
                // it.
                bundle.putString("pageContent", pageContent);
                staticPageFragment.M(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager = fragment.m();
                androidx.fragment.app.BackStackRecord backStackRecord = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                backStackRecord.i();
                // Replaces the contents of the main container. With back-stack support, Back
                // returns to this page list.
                backStackRecord.f(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null, 2);
                backStackRecord.c();
                backStackRecord.e(false);
                return;
            case 1:
                PageFragment pageFragment2 = fragment;
                pageFragment2.title = "" + pageFragment2.n(R.string.txt_privacy_policy);
                String pageContent2 = ((AppController) fragment.i().getApplication()).privacyContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment2.title);
                bundle.putString("pageContent", pageContent2);
                staticPageFragment.M(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager2 = fragment.m();
                androidx.fragment.app.BackStackRecord backStackRecord2 = new androidx.fragment.app.BackStackRecord(supportFragmentManager2);
                backStackRecord2.i();
                backStackRecord2.f(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null, 2);
                backStackRecord2.c();
                backStackRecord2.e(false);
                return;
            case 2:
                PageFragment pageFragment3 = fragment;
                pageFragment3.title = "" + pageFragment3.n(R.string.txt_about_us);
                String pageContent3 = ((AppController) fragment.i().getApplication()).aboutContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment3.title);
                bundle.putString("pageContent", pageContent3);
                staticPageFragment.M(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager3 = fragment.m();
                androidx.fragment.app.BackStackRecord backStackRecord3 = new androidx.fragment.app.BackStackRecord(supportFragmentManager3);
                backStackRecord3.i();
                backStackRecord3.f(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null, 2);
                backStackRecord3.c();
                backStackRecord3.e(false);
                return;
            // Any mode other than 0, 1 or 2 opens the advertisement page, so an unexpected mode
            // still opens something.
            default:
                PageFragment pageFragment4 = fragment;
                pageFragment4.title = "" + pageFragment4.n(R.string.txt_advertisement);
                String pageContent4 = ((AppController) fragment.i().getApplication()).advertisementContent;
                staticPageFragment = new StaticPageFragment();
                bundle = new Bundle();
                bundle.putString("theTitle", pageFragment4.title);
                bundle.putString("pageContent", pageContent4);
                staticPageFragment.M(bundle);
                androidx.fragment.app.FragmentManager supportFragmentManager4 = fragment.m();
                androidx.fragment.app.BackStackRecord backStackRecord4 = new androidx.fragment.app.BackStackRecord(supportFragmentManager4);
                backStackRecord4.i();
                backStackRecord4.f(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null, 2);
                backStackRecord4.c();
                backStackRecord4.e(false);
                return;
        }
    }
}
