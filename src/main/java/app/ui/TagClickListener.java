/*
 * One click listener whose integer action code picks what a click does: run a callback, forward a
 * menu item to a window callback, open an ad URL or a detail activity, swap a fragment into the
 * main container, or save a language choice and restart the app. Most cases read the clicked model
 * object from the view's tag and the context from the adapter of the holder kept in primary, while
 * secondary carries a callback, menu item or result holder. The action and both objects are fixed
 * at construction, so the holder must set the view's tag before clicks arrive.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.ImageGalleryActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.activity.SplashActivity;

import actions.ClickCallback;
import app.content.StaticPageFragment;
import app.content.SubCategoryFragment;
import app.list.CategoryHolder;
import app.list.CommentLanguageAdapter;
import app.list.FileHolder;
import app.list.GalleryHolder;
import app.list.LanguageHolder;
import app.list.PageTitleHolder;
import app.list.PostHolder;
import app.list.AdHolder;
import com.elvetor.app.config.ApiConfig;
import menu.MenuItemAction;
import com.elvetor.app.model.AdItem;
import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.model.CommentItem;
import com.elvetor.app.model.FileItem;
import com.elvetor.app.model.GalleryImage;
import com.elvetor.app.model.LanguageTag;
import com.elvetor.app.model.PageTag;
import com.elvetor.app.model.PostItem;
import com.elvetor.app.model.ReviewItem;
import results.ResultCallback;
import results.ResultHolder;

public final class TagClickListener implements View.OnClickListener {

    /** Selects which click behaviour this listener performs. */
    public final int action;

    /**
     * Its type depends on action: a MenuHost for 1, an adapter holder for 2, 3 and 5 to 9, and a
     * ResultHolder for the default path. It is cast without checks, so a mismatched pairing throws
     * ClassCastException on click.
     */
    public final Object primary;
    /**
     * Holds the ClickCallback for 0, the MenuItemAction for 1 and the ResultHolder passed on in
     * the default path; the other cases ignore it.
     */
    public final Object secondary;

    /**
     * Creates a listener that passes a menu item built from the host's title to the host's
     * window callback.
     */
    public TagClickListener(MenuHost menuHost) {
        this.action = 1;
        this.primary = menuHost;
        // Built once per listener from the host view's context and menu item, then reused for
        // every click.
        this.secondary = new MenuItemAction(menuHost.view.getContext(), menuHost.menuItem);
    }

    /**
     * Stores the three values as given with no checks; the caller must pair the action code with
     * primary and secondary objects of the types that case casts to.
     */
    public TagClickListener(Object primary, final int action, Object secondary) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ClickCallback) secondary).run();
                return;

            case 1:
                final MenuHost menuHost = (MenuHost) primary;
                Window.Callback windowCallback = menuHost.windowCallback;
                // A click is dropped when no window callback is attached or the host's menu is
                // disabled; FEATURE_OPTIONS_PANEL reports the item as an options-menu selection.
                if (windowCallback != null && menuHost.menuEnabled)
                    windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                                                      (MenuItemAction) secondary);
                return;

            case 2:
                // The ad url is concatenated directly onto ApiConfig.baseUrl with no separator
                // added, and the result is opened with ACTION_VIEW by whichever app handles it.
                final AdItem itemAd = (AdItem) (view.getTag());
                ((AdHolder) primary).adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                                                Uri.parse(ApiConfig.baseUrl + itemAd.url)));
                return;

            case 3:
                final CategoryItem item = (CategoryItem) (view.getTag());
                // theTitle and categoryTitle both come from item.title, so the fragment receives
                // the same title under both keys.
                final String
                theTitle = item.title,
                categoryId = item.id,
                categoryParentId = item.parentId,
                typeId = item.typeId,
                categoryTitle = item.title;

                final Fragment subCategoryFragment = new SubCategoryFragment();
                final Bundle categoryArguments = new Bundle();
                categoryArguments.putString("theTitle", theTitle);
                categoryArguments.putString("categoryId", categoryId);
                categoryArguments.putString("categoryParentId", categoryParentId);
                categoryArguments.putString("typeId", typeId);
                categoryArguments.putString("categoryTitle", categoryTitle);

                subCategoryFragment.setArguments(categoryArguments);
                // The adapter context must be a FragmentActivity, or this cast throws.
                FragmentActivity context = (FragmentActivity)
                ((CategoryHolder) primary).adapter.context;
                final FragmentManager fragmentManager = context.getSupportFragmentManager();
                final FragmentTransaction
                fragmentTransaction = fragmentManager.beginTransaction();
                // Replaces whatever fills the main container and records the step on the back
                // stack, so Back returns to the previous screen; commit schedules the change
                // rather than running it at once.
                fragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, subCategoryFragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;

            case 4:
                final CommentItem comment = (CommentItem) (view.getTag());
                return;

            case 5:
                final FileItem itemFile = (FileItem) (view.getTag());
                FileHolder fileHolder = (FileHolder) primary;
                // The intent is stored on the adapter's launchIntent field, replacing any earlier
                // one, and carries the file's id, title and image to FileDetailsActivity.
                fileHolder.adapter.launchIntent = new Intent(fileHolder.adapter.context, FileDetailsActivity.class);
                fileHolder.adapter.launchIntent.putExtra("fileId", itemFile.id);
                fileHolder.adapter.launchIntent.putExtra("theTitle", itemFile.title);
                fileHolder.adapter.launchIntent.putExtra("fileImage", itemFile.image);
                fileHolder.adapter.context.startActivity(fileHolder.adapter.launchIntent);
                return;

            case 6:
                final GalleryImage itemGallery = (GalleryImage) (view.getTag());
                final String imgId = itemGallery.id, imgImage = itemGallery.image;
                final GalleryHolder galleryHolder = (GalleryHolder) primary;
                // Only the image id and image value are passed to ImageGalleryActivity.
                final Intent intent = new Intent(galleryHolder.adapter.context,
                                                 ImageGalleryActivity.class);
                intent.putExtra("imgId", imgId);
                intent.putExtra("imgImage", imgImage);
                galleryHolder.adapter.context.startActivity(intent);
                return;

            case 7:
                final LanguageTag itemLanguage = (LanguageTag) (view.getTag());
                final LanguageHolder languageHolder = (LanguageHolder) primary;
                // The choice is written to USER_SHARED with commit(), which writes synchronously;
                // the process is ended below, and an asynchronous apply() write might not finish
                // first.
                final SharedPreferences.Editor sharedPreferencesEditor = languageHolder.adapter.context.getSharedPreferences("USER_SHARED",
                                                                                                                              Context.MODE_PRIVATE).edit();

                sharedPreferencesEditor.putString("lang_default", itemLanguage.defaultValue);
                sharedPreferencesEditor.putString("lang_direction", itemLanguage.direction);
                sharedPreferencesEditor.putString("lang_locale", itemLanguage.locale);
                sharedPreferencesEditor.putString("lang_title", itemLanguage.title);
                sharedPreferencesEditor.commit();

                final String locale = SplashActivity.locale;
                // Compared with the static SplashActivity.locale; an equal value skips the toast
                // and restart and leaves only the saved preferences. A null itemLanguage.locale
                // throws NullPointerException here.
                if (!itemLanguage.locale.equals(locale)) {
                    final CommentLanguageAdapter languageAdapter = languageHolder.adapter;
                    Toast.makeText(languageAdapter.context,
                                   languageAdapter.context.getResources().getString(R.string.txt_language_selected_successfully,
                                                                                   itemLanguage.title),
                                   Toast.LENGTH_SHORT).show();

                    // makeRestartActivityTask gives an intent for the package's launch activity
                    // that clears the existing task; if the package has no launch intent,
                    // getComponent throws NullPointerException.
                    final Intent restartIntent = Intent.makeRestartActivityTask(languageAdapter.context.getPackageManager().getLaunchIntentForPackage(
                            languageAdapter.context.getPackageName()).getComponent());
                    languageAdapter.context.startActivity(restartIntent);
                    // Ending the process right after startActivity makes the app start again from
                    // scratch with the new language preferences.
                    Runtime.getRuntime().exit(0);
                }
                return;

            case 8:
                final PageTag page = (PageTag) (view.getTag());

                // Prefixing with an empty string turns a null title or contents into the text
                // "null" instead of throwing.
                final String pageTitle = "" + page.title, pageContent = "" + page.contents;
                final PageTitleHolder pageTitleHolder = (PageTitleHolder) primary;
                final Fragment staticPageFragment = new StaticPageFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("theTitle", pageTitle);
                // Html.fromHtml removes the markup, so "<b>Hi</b>" reaches StaticPageFragment as
                // "Hi".
                bundle.putString("pageContent", Html.fromHtml(pageContent).toString());
                staticPageFragment.setArguments(bundle);
                // The context must be MainActivity here, a narrower requirement than the
                // FragmentActivity cast in case 3.
                MainActivity mainActivity = (MainActivity)
                pageTitleHolder.adapter.context;
                final FragmentManager fragmentManager1 = mainActivity.getSupportFragmentManager();

                final FragmentTransaction
                fragmentTransaction1 = fragmentManager1.beginTransaction();
                // Allows the fragment manager to reorder and merge this replace with other
                // operations run together; otherwise the transaction matches the one in case 3.
                fragmentTransaction1.setReorderingAllowed(true);
                fragmentTransaction1.replace(R.id.mainActivityRelativeLayoutContainer, staticPageFragment, null);
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.commit();
                return;

            case 9:
                final PostItem itemPost = (PostItem) (view.getTag());
                final PostHolder postHolder = (PostHolder) primary;
                // Same pattern as the file case, overwriting the adapter's launchIntent, but only
                // postId is passed to PostDetailsActivity.
                postHolder.adapter.launchIntent = new Intent(postHolder.adapter.context, PostDetailsActivity.class);
                postHolder.adapter.launchIntent.putExtra("postId", itemPost.id);
                postHolder.adapter.context.startActivity(postHolder.adapter.launchIntent);
                return;

            case 10:
                final ReviewItem review = (ReviewItem) (view.getTag());
                return;

            default:
                // Any action code outside 0 to 10 lands here; a null callback makes the click do
                // nothing.
                ResultHolder holder = ((ResultHolder) primary);
                final ResultCallback callback = holder.callback;
                if (callback != null)
                    callback.onResult((ResultHolder) secondary);
        }
    }
}
