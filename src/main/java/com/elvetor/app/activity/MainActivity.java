/*
 * Hosts the main screen: a toolbar with an options menu, a three-tab bottom bar and one container
 * that shows a single fragment at a time. Tab picks and most menu actions empty the back stack and
 * put a reused fragment, given a fresh argument bundle, in the container. The four static pages
 * are pushed onto the back stack through showFragment instead, so Back returns from them. The
 * menu's login-related items follow whether the application object holds a user id, and Back on an
 * empty stack asks before exiting. onCreate also requests an interstitial ad, applies the saved
 * locale and initializes OneSignal push.
 */
package com.elvetor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;
import com.onesignal.OneSignal.LOG_LEVEL;
import com.onesignal.OneSignal;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;

import app.activity.callbacks.ExitDialogListener;
import app.activity.callbacks.InterstitialAdListener;

import app.content.AccountFragment;
import app.content.BlogFragment;
import app.content.CategoryFragment;
import app.content.GameHomeFragment;
import app.content.HomeFragment;
import app.content.LoginFragment;
import app.content.PageFragment;
import app.content.RegisterFragment;
import app.content.ResultFragment;
import app.content.SearchFragment;
import app.content.SettingsFragment;
import app.content.StaticPageFragment;
import app.content.WebPageFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.elvetor.app.config.ApiConfig;

public class MainActivity extends AppCompatActivity {

    /**
     * Obtained when the activity object is built and shared by the tab listener, the options menu
     * and onBackPressed. showFragment and onActivityResult fetch the same support manager again
     * locally.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Start index for the loops that pop the back stack one entry at a time.
     */
    public static final int DEFAULT_INDEX = 0;

    public MaterialToolbar toolbar;
    public BottomNavigationView bottomNavigation;
    public String pageTitle;
    /**
     * Holds the fragment last picked from the options menu. It keeps its value between calls, so a
     * menu id that matches no branch reuses the previous fragment in the shared replace block.
     */
    public Fragment currentFragment;

    public MainActivity() {
        new WebPageFragment();
        new CategoryFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The interstitial is requested only when the application object has a unit id. The load
        // outcome goes to InterstitialAdListener, which is given this activity.
        if (((AppController) getApplication()).interstitialAdUnitId != null) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            InterstitialAd.load(this, ((AppController) getApplication()).interstitialAdUnitId, adRequest, new InterstitialAdListener(this));
        }

        // Asks for the storage permission under request code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);

        // Uses the language code stored in SplashActivity.locale, or ApiConfig.DEFAULT_LANGUAGE
        // when that static field is null, for example before the splash screen has set it.
        Locale lang = SplashActivity.locale != null ? new Locale(SplashActivity.locale) : new Locale(ApiConfig.DEFAULT_LANGUAGE);
        ApiConfig.applyLocale(this, lang);

        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Titles are set by position, so the bottom bar menu must hold at least three items, in
        // the order apps, games, blog.
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        Menu menu = bottomNavigation.getMenu();
        MenuItem appsItem = menu.getItem(0);
        appsItem.setTitle(getString(R.string.nav_apps));
        MenuItem gamesItem = menu.getItem(1);
        gamesItem.setTitle(getString(R.string.nav_games));
        MenuItem blogItem = menu.getItem(2);
        blogItem.setTitle(getString(R.string.nav_blog));

        // Handles a bottom bar selection. It maps the item to its fragment, passes the tab title
        // as arguments, empties the back stack and replaces the container's content.
        OnItemSelectedListener navListener = menuItem -> {
            Fragment selectedFragment = null;

            if (menuItem.getItemId() == R.id.navigation_apps) {
                // Each tab reuses its fragment field: apps the HomeFragment, games the
                // GameHomeFragment and blog the BlogFragment.
                selectedFragment = homeFragment;
            } else if (menuItem.getItemId() == R.id.navigation_games) {
                selectedFragment = gameHomeFragment;
            } else if (menuItem.getItemId() == R.id.navigation_blog) {
                selectedFragment = blogFragment;
            }
            // An id outside the three tabs leaves selectedFragment null, so nothing is shown, but
            // the listener still returns true and the bar marks the item as selected.
            if (selectedFragment != null) {
                Bundle tabArguments = new Bundle();
                // The tab title comes from the menu item, so it is the localized text set just
                // above. theKeywords is always empty for tabs.
                tabArguments.putString("theTitle", menuItem.getTitle().toString());
                tabArguments.putString("theKeywords", "");
                selectedFragment.setArguments(tabArguments);
                // The count is read once before the loop because popBackStack only queues a pop.
                // With 2 entries, two pops are queued, and the replace committed below runs after
                // them.
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                for (int i = DEFAULT_INDEX; i < backStackEntryCount; i++) {
                    fragmentManager.popBackStack();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Lets the fragment manager run the queued pops and this replace together, without
                // creating fragments that are removed at once.
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, selectedFragment);
                transaction.commit();
            }

            return true;
        };

        // The listener must be attached before the next line. setSelectedItemId passes the apps
        // item to it, and that is how the first tab's fragment is shown at launch.
        bottomNavigation.setOnItemSelectedListener(navListener);

        bottomNavigation.setSelectedItemId(R.id.navigation_apps);
        // OneSignal logs verbosely to logcat and shows no visual alerts. It receives this activity
        // as context before the app id is set.
        String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
        LOG_LEVEL logLevel = LOG_LEVEL.VERBOSE;
        OneSignal.setLogLevel(logLevel, LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        Log.d("MyTag", "OneSignal Initialize Complete.");

    }

    /**
     * Forwards every activity result to each fragment the support manager holds. Each fragment
     * therefore sees results meant for others and has to check requestCode itself.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These fragments are created once with the activity and reused. Each menu selection calls setArguments
     * again on the same instance with a new bundle.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final GameHomeFragment gameHomeFragment = new GameHomeFragment();
    public final BlogFragment blogFragment = new BlogFragment();
    public final AccountFragment accountFragment = new AccountFragment();

    /**
     * The toolbar destinations below are also single instances made with the activity and reused.
     * currentFragment points at one of them after a matching menu selection.
     */
    public final LoginFragment loginFragment = new LoginFragment();
    public final RegisterFragment registerFragment = new RegisterFragment();
    public final PageFragment pagesListFragment = new PageFragment();
    public final SettingsFragment settingsFragment = new SettingsFragment();
    public final SearchFragment searchFragment = new SearchFragment();
    /**
     * Bookmarks use a ResultFragment. It receives a URL, a file type and a type id instead of the
     * title-and-keywords pair the other toolbar fragments get.
     */
    public final ResultFragment bookmarksFragment = new ResultFragment();

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_toolbar_login) {
// Login Page
            pageTitle = getString(R.string.txt_login);
            currentFragment = loginFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_register) {
// Register
            pageTitle = getString(R.string.txt_register);
            currentFragment = registerFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_account) {
// My Account
            pageTitle = getString(R.string.txt_my_account);
            currentFragment = accountFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_bookmarks) {
// Bookmarks
            pageTitle = getString(R.string.txt_bookmarks);
            // The bookmarks list gets theFileType "allFiles", theTypeId "0" and
            // ApiConfig.BOOKMARKS_URL as theURL. Its keyword key is theKeyword, not theKeywords.
            String url = ApiConfig.BOOKMARKS_URL;
            currentFragment = bookmarksFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theFileType", "allFiles");
            bundle.putString("theTypeId", "0");
            bundle.putString("theURL", url);
            bundle.putString("theKeyword", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_pages) {
// Pages
            pageTitle = getString(R.string.txt_pages);
            currentFragment = pagesListFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_terms) {
// Terms and Conditions
            pageTitle = getString(R.string.txt_terms_and_conditions);
            // The page text is taken from the application object at selection time. If
            // termsContent is null, null is stored under pageContent.
            String pageContent = ((AppController) getApplication()).termsContent;
            currentFragment = new StaticPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.setArguments(bundle);
            // Terms, privacy, about and publish guidelines each get a new page fragment and differ
            // only in title and pageContent. They go through showFragment only, onto the back
            // stack, and skip the shared block below.
            showFragment(currentFragment);
            return true;
        } else if (item.getItemId() == R.id.menu_toolbar_privacy) {
// Privacy Policy
            pageTitle = getString(R.string.txt_privacy_policy);
            String pageContent = ((AppController) getApplication()).privacyContent;
            currentFragment = new StaticPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.setArguments(bundle);
            showFragment(currentFragment);
            return true;
        } else if (item.getItemId() == R.id.menu_toolbar_about) {
// About
            pageTitle = getString(R.string.txt_about);
            String pageContent = ((AppController) getApplication()).aboutContent;
            currentFragment = new StaticPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.setArguments(bundle);
            showFragment(currentFragment);
            return true;
        } else if (item.getItemId() == R.id.menu_toolbar_publish_guideline) {
// Publish Guidelines
            pageTitle = getString(R.string.txt_publish);
            // The publish guidelines text comes from a string resource, not from the application
            // object.
            String pageContent = getString(R.string.app_publish_guidelines);
            currentFragment = new StaticPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.setArguments(bundle);
            showFragment(currentFragment);
            return true;
        } else if (item.getItemId() == R.id.menu_toolbar_search) {
// Search
            pageTitle = getString(R.string.txt_search);
            currentFragment = searchFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_settings) {
// Settings
            pageTitle = getString(R.string.txt_settings);
            currentFragment = settingsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.setArguments(bundle);
        }

        // The other menu branches fall through to this shared block. If no branch matched,
        // currentFragment keeps the fragment from the previous selection.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        // Same pop-all loop as the tab listener: the count is read first and each pop is queued
        // before the replace below.
        for (int i = DEFAULT_INDEX; i < backStackEntryCount; i++) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setReorderingAllowed(true);
        // currentFragment must be non-null here, because replace needs a fragment. It is null only
        // if no matching menu item has ever been chosen.
        transaction.replace(R.id.mainActivityRelativeLayoutContainer, currentFragment);
        transaction.commit();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the tab and menu paths, this keeps the back stack and adds an unnamed entry. Back
     * pops that entry, and a later tab or menu selection clears it with the pop loop.
     */
    public final void showFragment(Fragment nextFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mainActivityRelativeLayoutContainer, nextFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem loginItem = menu.findItem(R.id.menu_toolbar_login);
        MenuItem registerItem = menu.findItem(R.id.menu_toolbar_register);
        MenuItem myAccountItem = menu.findItem(R.id.menu_toolbar_account);
        MenuItem bookmarksItem = menu.findItem(R.id.menu_toolbar_bookmarks);

        // Runs each time the menu is prepared, so a change to userId shows up the next time the
        // menu is displayed or invalidated. menu_toolbar_main must contain all four items, or
        // findItem returns null.
        if (((AppController) getApplication()).userId != null) {
            myAccountItem.setVisible(true);
            loginItem.setVisible(false);
            registerItem.setVisible(false);
            bookmarksItem.setVisible(true);
        } else {
            myAccountItem.setVisible(false);
            loginItem.setVisible(true);
            registerItem.setVisible(true);
            bookmarksItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_main, menu);
        return true;
    }

    /**
     * Pops one entry at once when the stack is not empty. Otherwise it shows an exit confirmation
     * whose yes and no buttons each get an ExitDialogListener, with 1 and 0 respectively.
     */
    @Override
    public final void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Log.i("MyTag", "Popping backstack");
            fragmentManager.popBackStackImmediate();
        } else {
            Log.i("MyTag", "Nothing on backstack, calling super");
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.txt_exit);
            builder.setMessage(R.string.txt_confirm_exit);
            builder.setPositiveButton(R.string.txt_yes, new ExitDialogListener(this, 1));
            builder.setNegativeButton(R.string.txt_no, new ExitDialogListener(this, 0));
            builder.show();
        }
    }

}
