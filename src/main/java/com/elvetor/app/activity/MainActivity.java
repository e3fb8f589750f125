package com.elvetor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.r_2;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;
import com.onesignal.a4_2;
import com.onesignal.b4_2;

import app.ui.handlers.n_2;

import java.util.List;
import java.util.Locale;

import n4.f_2;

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

import y6.b_2;

import z4.a_2;

import v2.ApiConfig;

public class MainActivity extends n_2 {

    public final k0_2 fragmentManager = S.p();

    public static final int DEFAULT_INDEX = 0;

    public MaterialToolbar toolbar;
    public BottomNavigationView bottomNavigation;
    public String pageTitle;
    public r_2 currentFragment;

    public MainActivity() {
        new WebPageFragment();
        new CategoryFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The interstitial is only requested when the application has an interstitial ad id.
        if (((AppController) getApplication()).interstitialAdId != null) {
            n4.e_2 adRequest = new n4.e_2(3);
            f_2 adRequestConfiguration = new f_2(adRequest);
            a_2.a(this, ((AppController) getApplication()).interstitialAdId, adRequestConfiguration, new InterstitialAdListener(this));
        }

        e0.f_2.d(this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);

        // Falls back to DEFAULT_LANGUAGE whenever SplashActivity has not set a locale.
        Locale lang = SplashActivity.locale != null ? new Locale(SplashActivity.locale) : new Locale(ApiConfig.DEFAULT_LANGUAGE);
        ApiConfig.setLocale(this, lang);

        toolbar = findViewById(R.id.toolbar_main);
        t(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        bottomNavigation = findViewById(R.id.bottomNavigationView);
        Menu menu = bottomNavigation.getMenu();
        // Titles are set by position 0, 1 and 2, so the item order in the bottom navigation menu
        // resource must stay apps, games, blog.
        MenuItem menuItem1 = menu.getItem(0);
        menuItem1.setTitle(getString(R.string.nav_apps));
        MenuItem menuItem2 = menu.getItem(1);
        menuItem2.setTitle(getString(R.string.nav_games));
        MenuItem menuItem3 = menu.getItem(2);
        menuItem3.setTitle(getString(R.string.nav_blog));

        // Only the three navigation ids map to a fragment. Any other id leaves selectedFragment
        // null, so no transaction runs, but true is still returned and the item stays selected.
        OnItemSelectedListener navListener = menuItem -> {
            r_2 selectedFragment = null;

            if (menuItem.getItemId() == R.id.navigation_apps) {
                // The field names do not match their types: pagesFragment holds a HomeFragment,
                // registerFragment a GameHomeFragment and loginFragment a BlogFragment. Go by the
                // type when changing this mapping.
                selectedFragment = pagesFragment;
            } else if (menuItem.getItemId() == R.id.navigation_games) {
                selectedFragment = registerFragment;
            } else if (menuItem.getItemId() == R.id.navigation_blog) {
                selectedFragment = loginFragment;
            }
            if (selectedFragment != null) {
                k0_2 fragmentManager = this.fragmentManager;
                // The count is read once before the loop, so the loop makes exactly that many
                // calls even if the count changes while it runs.
                int backStackEntryCount = fragmentManager.C();
                for (int i = DEFAULT_INDEX; i < backStackEntryCount; i++) {
                    fragmentManager.N();
                }
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.i();
                transaction.h(selectedFragment);
                transaction.e(false);
            }

            return true;
        };

        bottomNavigation.setOnItemSelectedListener(navListener);

        // Selecting the item here, after the listener is registered, runs the listener once at
        // start-up, so the apps tab is loaded without a separate transaction.
        bottomNavigation.setSelectedItemId(R.id.navigation_apps);
        String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
        b4_2.g = a4_2.VERBOSE;
        b4_2.f = a4_2.NONE;
        b4_2.y(this);
        b4_2.M(ONESIGNAL_APP_ID);
        Log.d("MyTag", "OneSignal Initialize Complete.");

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        k0_2 fragmentManager = S.p();
        // Every fragment in the list receives the result, whatever the request code, so each
        // fragment must check the request code itself.
        List<r_2> fragmentList = fragmentManager.c.m0();
        for (r_2 fragment : fragmentList) {
            fragment.v(requestCode, resultCode, data);
        }
    }

    /**
     * These fragments are created once with the activity and reused. Each menu selection calls M
     * again on the same instance with a new bundle.
     */
    public final HomeFragment pagesFragment = new HomeFragment();
    public final GameHomeFragment registerFragment = new GameHomeFragment();
    public final BlogFragment loginFragment = new BlogFragment();
    public final AccountFragment accountFragment = new AccountFragment();

    public final LoginFragment homeFragment = new LoginFragment();
    public final RegisterFragment signUpFragment = new RegisterFragment();
    public final PageFragment pagesListFragment = new PageFragment();
    public final SettingsFragment settingsFragment = new SettingsFragment();
    public final SearchFragment searchFragment = new SearchFragment();
    public final ResultFragment bookmarksFragment = new ResultFragment();
    public final StaticPageFragment termsFragment = new StaticPageFragment();

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_toolbar_login) {
// Login Page
            pageTitle = "" + getString(R.string.txt_login);
            currentFragment = homeFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_register) {
// Register
            pageTitle = "" + getString(R.string.txt_register);
            currentFragment = signUpFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_account) {
// My Account
            pageTitle = "" + getString(R.string.txt_my_account);
            currentFragment = accountFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_bookmarks) {
// Bookmarks
            pageTitle = "" + getString(R.string.txt_bookmarks);
            String url = ApiConfig.BOOKMARKS_URL;
            currentFragment = bookmarksFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theFileType", "allFiles");
            bundle.putString("theTypeId", "0");
            bundle.putString("theURL", url);
            bundle.putString("theKeyword", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_pages) {
// Pages
            pageTitle = "" + getString(R.string.txt_pages);
            currentFragment = pagesListFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_terms) {
// Terms and Conditions
            pageTitle = "" + getString(R.string.txt_terms_and_conditions);
            String pageContent = ((AppController) getApplication()).termsContent;
            currentFragment = termsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.M(bundle);
            // Terms, privacy, about and publish guidelines all reuse termsFragment and differ only
            // in title and pageContent. They go through showFragment and then through the shared
            // block below as well.
            showFragment(currentFragment);
        } else if (item.getItemId() == R.id.menu_toolbar_privacy) {
// Privacy Policy
            pageTitle = "" + getString(R.string.txt_privacy_policy);
            String pageContent = ((AppController) getApplication()).privacyContent;
            currentFragment = termsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.M(bundle);
            showFragment(currentFragment);
        } else if (item.getItemId() == R.id.menu_toolbar_about) {
// About
            pageTitle = "" + getString(R.string.txt_about);
            String pageContent = ((AppController) getApplication()).aboutContent;
            currentFragment = termsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.M(bundle);
            showFragment(currentFragment);
        } else if (item.getItemId() == R.id.menu_toolbar_publish_guideline) {
// Publish Guidelines
            pageTitle = "" + getString(R.string.txt_publish);
            String pageContent = getString(R.string.app_publish_guidelines);
            currentFragment = termsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("pageContent", pageContent);
            currentFragment.M(bundle);
            showFragment(currentFragment);
        } else if (item.getItemId() == R.id.menu_toolbar_search) {
// Search
            pageTitle = "" + getString(R.string.txt_search);
            currentFragment = searchFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        } else if (item.getItemId() == R.id.menu_toolbar_settings) {
// Settings
            pageTitle = "" + getString(R.string.txt_settings);
            currentFragment = settingsFragment;
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", pageTitle);
            bundle.putString("theKeywords", "");
            currentFragment.M(bundle);
        }

        // All menu branches fall through to this shared block. If no branch matched,
        // currentFragment keeps the fragment from the previous selection.
        k0_2 fragmentManager = this.fragmentManager;
        int backStackEntryCount = fragmentManager.C();
        for (int i = DEFAULT_INDEX; i < backStackEntryCount; i++) {
            fragmentManager.N();
        }
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.i();
        transaction.h(currentFragment);
        transaction.e(false);
        return super.onOptionsItemSelected(item);
    }

    public final void showFragment(r_2 nextFragment) {
        k0_2 fragmentManager = S.p();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // The container id must match the fragment host in activity_main.
        transaction.f(R.id.mainActivityRelativeLayoutContainer, nextFragment, null, 2);
        transaction.c();
        transaction.e(false);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem loginItem = menu.findItem(R.id.menu_toolbar_login);
        MenuItem registerItem = menu.findItem(R.id.menu_toolbar_register);
        MenuItem myAccountItem = menu.findItem(R.id.menu_toolbar_account);
        MenuItem bookmarksItem = menu.findItem(R.id.menu_toolbar_bookmarks);

        // Menu items depend only on whether userId is non-null. Login and register are shown
        // exclusively of account and bookmarks.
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

    @Override
    public final void onBackPressed() {
        k0_2 fragmentManager = this.fragmentManager;
        // Only when the back stack is empty does back show the exit confirmation.
        // ExitDialogListener gets 1 for the yes button and 0 for the no button.
        if (fragmentManager.C() > 0) {
            Log.i("MyTag", "Popping backstack");
            fragmentManager.P();
        } else {
            Log.i("MyTag", "Nothing on backstack, calling super");
            b_2 builder = new b_2(this);
            builder.C(R.string.txt_exit);
            builder.x(R.string.txt_confirm_exit);
            builder.A(R.string.txt_yes, new ExitDialogListener(this, 1));
            builder.y(R.string.txt_no, new ExitDialogListener(this, 0));
            builder.o();
        }
    }

}
