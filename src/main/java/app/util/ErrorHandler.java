/*
 * Pairs an untyped target object with an int type tag so one class can act as many small adapters:
 * menu, hover and toolbar callbacks, Volley response and error listeners, a font-provider query
 * wrapper, a ContentInfo wrapper, an activity-result callback, work-database id counters,
 * ByteBuffer readers and edge-effect helpers. Each method casts target to the class its role
 * expects, so calling a method on an instance built for another role fails with
 * ClassCastException. Methods shared by several roles, such as onMenuItemSelected, onErrorResponse
 * and handleResponse, switch on type to choose the target class. The constructors set type and
 * target together; several fix the type themselves, and the int-only constructor builds its own
 * target. Both fields are final, so an instance keeps one role for its whole life.
 */
package app.util;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.Toast;

import app.ui.ActionMenuView;
import app.ui.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.t_2;
import androidx.work.impl.WorkDatabase;

import com.elvetor.app.R;
import com.elvetor.app.activity.EditProfileImageActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.ReportAbuseActivity;
import com.elvetor.app.app.AppController;

import app.ui.handlers.TextViewHelperState;
import app.ui.handlers.ToolbarActionHost;

import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.ui.ActionMenuCallback;
import app.ui.DeliveryTask;
import app.ui.MenuItemClickListener;
import app.ui.MenuItemHoverListener;
import app.ui.OverflowPresenter;
import app.ui.ToolbarMenuListener;

import callbacks.ToolbarClickRelay;

import graphics.FontStyleResolver;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.HoverRunnable;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuItemImpl;

import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.model.LanguageTag;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import network.HandlerExecutor;
import network.Request;
import com.android.volley.VolleyError;
import com.elvetor.app.util.VolleyUtils;
import network.Response;

import os.HandlerFactory;

import prefs.PreferenceEntry;

import provider.ContentQueryWrapper;
import provider.DispatchRunnable;
import provider.FontInfo;

import result.ActivityResult;
import result.ResultCallback;

import store.FragmentStore;

import view.ContentInfoAccess;
import view.InsetsBuilder;
import view.InsetsBuilder29;
import view.InsetsBuilder30;

import widget.EdgeEffectApi31;
import widget.EdgeEffectPull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.AccountFragment;
import app.content.CategoryFragment;
import app.content.ChangePasswordFragment;
import app.content.EditProfileInformationFragment;
import app.content.LanguageFragment;
import app.content.LoginFragment;
import app.content.NoItemFragment;
import app.content.RegisterFragment;

public class ErrorHandler implements MenuItemHoverListener, ActionMenuCallback, MenuCallback, FontStyleResolver,
        ContentQueryWrapper, ContentInfoAccess, ResultCallback, Listener<JSONObject>, ErrorListener {

    /**
     * The wrapped object; its runtime class depends on type, for example an ActionMenuView for
     * type 6, a ContentInfo for type 10, a ByteBuffer for type 14, or a fragment or activity for
     * the network listener types.
     */
    public final Object target;
    /**
     * Role selector; each switch handles its listed values and sends any other value to its
     * default branch, so an unknown type is treated as the default role rather than rejected.
     */
    public final int type;

    /**
     * Before API 31 the platform EdgeEffect offers no distance query, so callers always see 0 on
     * those versions.
     */
    public static float getEdgeDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.getDistance(effect);
        }
        return 0.0f;
    }

    /**
     * On API 31 and later the effect reports how much of deltaDistance it consumed; older versions
     * only apply the pull and report the whole deltaDistance as consumed, so 0.3 in gives 0.3 out.
     */
    public static float onEdgePull(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
        }
        EdgeEffectPull.onPull(effect, deltaDistance, displacement);
        return deltaDistance;
    }

    @Override
    public final ClipData getClip() {
        // Valid only when target is a ContentInfo, as set by the ContentInfo constructor.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final void onResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        h0_2 launchedInfo = (h0_2) ((k0_2) this.target).C.pollFirst();
        if (launchedInfo != null) {
            String who = launchedInfo.A;
            FragmentStore fragmentStore = ((k0_2) this.target).c;
            // The entry's A string is the key looked up in the target's FragmentStore; B is passed
            // to v together with the result code and data.
            androidx.fragment.app.r_2 fragment = fragmentStore.findByWho(who);
            if (fragment != null) {
                fragment.v(launchedInfo.B, activityResult.resultCode, activityResult.data);
            } else {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            }
        } else {
            // Reached when the queue was empty, so there was no entry to match this result with.
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.type) {
            case 6:
                MenuItemClickListener clickListener = ((ActionMenuView) this.target).d0;
                if (clickListener != null) {
                    ToolbarClickRelay relay = (ToolbarClickRelay) clickListener;
                    // When j0.I() returns true the item counts as handled and the window callback
                    // is skipped.
                    if (((Toolbar) relay.owner).j0.I()) {
                        return true;
                    }
                    ToolbarMenuListener menuListener = ((Toolbar) relay.owner).l0;
                    // Otherwise the toolbar's l0 listener leads to the window callback, called
                    // with 0 as its first argument and the selected item.
                    return menuListener != null && ((ToolbarActionHost) ((TextViewHelperState) menuListener).target).windowCallback.onMenuItemSelected(0, menuItem);
                }
                return false;
            default:
                return ((Toolbar) this.target).r0 != null && ((Toolbar) this.target).r0.onMenuItemSelected(menuBuilder, menuItem);
        }
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        // A null token removes all callbacks and messages on the handler, not only those posted
        // for this menu.
        popup.handler.removeCallbacksAndMessages(null);
        int size = popup.shownMenus.size();
        int index = 0;
        while (true) {
            // Linear search; index becomes -1 when menuBuilder is not among shownMenus, and then
            // nothing is scheduled.
            if (index >= size) {
                index = -1;
                break;
            } else if (menuBuilder == ((CascadingMenuInfo) popup.shownMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The runnable receives the menu shown after the hovered one, or null when the hovered
        // menu is the last: with two menus shown, hovering in menu 0 passes menu 1 and hovering in
        // menu 1 passes null. menuBuilder is the post's token, so onItemHoverExit can cancel
        // exactly this post.
        popup.handler.postAtTime(new HoverRunnable(this, nextIndex < popup.shownMenus.size() ? (CascadingMenuInfo) popup.shownMenus.get(nextIndex) : null, menuItemImpl, menuBuilder, 0), menuBuilder, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.type) {
            case 21:
                handleResponse(response);
                return;
            case 24:
                handleResponse(response);
                return;
            case 27:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.type) {
            case 22:
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                ((ReportAbuseActivity) this.target).sendReportButton.setEnabled(true);
                ((ReportAbuseActivity) this.target).sendReportButton.setText(R.string.txt_submit);
                ((ReportAbuseActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            case 23: {
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
                ((AccountFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                // isAdded guards getString and getParentFragmentManager, which need an attached
                // fragment; a detached fragment only has its progress bar hidden.
                if (!((AccountFragment) this.target).isAdded()) {
                    return;
                }
                String title = ((AccountFragment) this.target).getString(R.string.txt_no_network);
                String description = ((AccountFragment) this.target).getString(R.string.txt_no_network_description);
                String buttonText = ((AccountFragment) this.target).getString(R.string.txt_try_again);
                NoItemFragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((AccountFragment) this.target).getString(R.string.txt_no_network));
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((AccountFragment) this.target).getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                // commitAllowingStateLoss lets the replacement go through even when the error
                // arrives after the activity saved its state, where commit would throw
                // IllegalStateException.
                transaction.commitAllowingStateLoss();
                return;
            }
            case 25: {
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
                ((ChangePasswordFragment) this.target).changeButton.setEnabled(true);
                ((ChangePasswordFragment) this.target).changeButton.setText(R.string.txt_change);
                ((ChangePasswordFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                // Unlike type 23, the button is restored before the isAdded check, so it comes
                // back even when the fragment is detached.
                if (!((ChangePasswordFragment) this.target).isAdded()) {
                    return;
                }
                String title = ((ChangePasswordFragment) this.target).getString(R.string.txt_no_network);
                String description = ((ChangePasswordFragment) this.target).getString(R.string.txt_no_network_description);
                String buttonText = ((ChangePasswordFragment) this.target).getString(R.string.txt_try_again);
                NoItemFragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((ChangePasswordFragment) this.target).getString(R.string.txt_no_network));
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((ChangePasswordFragment) this.target).getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            }
            case 26: {
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
                ((EditProfileInformationFragment) this.target).saveButton.setEnabled(true);
                ((EditProfileInformationFragment) this.target).saveButton.setText(R.string.txt_edit);
                ((EditProfileInformationFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                // Same order as type 25: button and progress bar are reset first, then the
                // no-network screen is shown only for an attached fragment.
                if (!((EditProfileInformationFragment) this.target).isAdded()) {
                    return;
                }
                String title = ((EditProfileInformationFragment) this.target).getString(R.string.txt_no_network);
                String description = ((EditProfileInformationFragment) this.target).getString(R.string.txt_no_network_description);
                String buttonText = ((EditProfileInformationFragment) this.target).getString(R.string.txt_try_again);
                NoItemFragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((EditProfileInformationFragment) this.target).getString(R.string.txt_no_network));
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", title);
                bundle.putString("messageDescription", description);
                bundle.putString("messageButton", buttonText);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((EditProfileInformationFragment) this.target).getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            }
            default:
                // No fallback screen here; the user can retry from the re-enabled login button.
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
                ((LoginFragment) this.target).loginButton.setEnabled(true);
                ((LoginFragment) this.target).loginButton.setText(R.string.txt_login);
                ((LoginFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        switch (this.type) {
            case 6:
                MenuCallback menuCallback = ((ActionMenuView) this.target).V;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menuBuilder);
                    return;
                }
                return;
            default:
                OverflowPresenter presenter = ((Toolbar) this.target).A.T;
                if (presenter == null || !presenter.isOverflowShowing()) {
                    // C is iterated as a CopyOnWriteArrayList, so entries added or removed during
                    // the loop do not disturb this pass.
                    for (d0_2 menuProvider : (CopyOnWriteArrayList<d0_2>) ((Toolbar) this.target).j0.C) {
                        menuProvider.a.s();
                    }
                }
                MenuCallback toolbarCallback = ((Toolbar) this.target).r0;
                if (toolbarCallback != null) {
                    toolbarCallback.onMenuModeChange(menuBuilder);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontInfo) font).italic;
    }

    /**
     * Cancels only the post tagged with this menuBuilder by onItemHoverEnter, leaving those of
     * other menus in place.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingMenuPopup) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    public final k0_2 getFragmentManager() {
        return ((t_2) this.target).D;
    }

    /**
     * Returns the value stored under key, or 0 when none exists, and writes back that value plus
     * one, wrapping from Integer.MAX_VALUE to 0. A stored 41 returns 41 and leaves 42; a stored
     * Integer.MAX_VALUE returns it and leaves 0.
     */
    public final int nextJobId(String key) {
        WorkDatabase workDatabase = (WorkDatabase) this.target;
        workDatabase.c();
        try {
            Long storedValue = workDatabase.j().b(key);
            int intValue = storedValue != null ? storedValue.intValue() : 0;
            int nextValue = intValue != Integer.MAX_VALUE ? intValue + 1 : 0;
            workDatabase.j().e(new PreferenceEntry(key, nextValue));
            // h() is reached only after the write succeeds; a throw skips it and goes straight to
            // finally.
            workDatabase.h();
            return intValue;
        } finally {
            // f() sits in finally so it runs even when the read or the write throws.
            workDatabase.f();
        }
    }

    /**
     * The default case treats target as a RegisterFragment. Success needs data.user to hold at
     * least one object, because getJSONObject(0) throws on an empty array.
     */
    public final void handleResponse(JSONObject response) {
        // Dispatch on type: 21 targets EditProfileImageActivity, 24 CategoryFragment, 27
        // LanguageFragment and any other value RegisterFragment. Each branch hides the progress
        // bar after its try block, whether parsing succeeded or threw JSONException.
        switch (this.type) {
            default:
                try {
                    JSONObject data = response.getJSONObject("data");
                    // The returned object is discarded; the call only checks that data.user has a
                    // first entry, so a missing data or user field jumps to the catch block.
                    data.getJSONArray("user").getJSONObject(0);
                    Toast.makeText(((RegisterFragment) this.target).getActivity(), R.string.txt_you_have_successfully_register, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Registered: " + data);
                    LoginFragment loginFragment = new LoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("theTitle", ((RegisterFragment) this.target).getString(R.string.txt_login));
                    bundle.putString("theKeywords", "");
                    loginFragment.setArguments(bundle);
                    FragmentManager fragmentManager = ((RegisterFragment) this.target).getActivity().getSupportFragmentManager();
                    // getClass() on the manager throws NullPointerException at this point when it
                    // is null.
                    fragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.mainActivityRelativeLayoutContainer, loginFragment, null);
                    // Uses commit rather than commitAllowingStateLoss, so this transaction is not
                    // allowed after the activity has saved its state.
                    transaction.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the raw response text, prefixed with an empty string to turn
                    // it into a String.
                    Toast.makeText(((RegisterFragment) this.target).getActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((RegisterFragment) this.target).registerButton.setEnabled(true);
                ((RegisterFragment) this.target).registerButton.setText(R.string.txt_register);
                ((RegisterFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            case 21:
                try {
                    // Only the presence of a data object is checked; if it is missing, the
                    // exception comes before the image name is stored or MainActivity is started.
                    Log.d("MyTag", "dataObject: " + response.getJSONObject("data"));
                    Toast.makeText((EditProfileImageActivity) this.target, R.string.txt_profile_image_edited_successfully, Toast.LENGTH_LONG).show();
                    ((AppController) ((EditProfileImageActivity) this.target).getApplication()).userImage = ((EditProfileImageActivity) this.target).imageName + ".jpeg";
                    // userImage was set just above to imageName plus ".jpeg", so "abc" is stored
                    // as "abc.jpeg" before MainActivity starts.
                    Intent intent = new Intent((EditProfileImageActivity) this.target, MainActivity.class);
                    ((EditProfileImageActivity) this.target).startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText((EditProfileImageActivity) this.target, "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((EditProfileImageActivity) this.target).editButton.setEnabled(true);
                ((EditProfileImageActivity) this.target).editButton.setText(R.string.txt_edit);
                ((EditProfileImageActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            case 24:
                try {
                    JSONArray categories = response.getJSONObject("data").getJSONArray("categories");
                    // An empty list with an attached fragment swaps in the no-data screen, and the
                    // loop below then does nothing; when the fragment is detached, an empty list
                    // is passed over without any screen.
                    if (categories.length() == 0 && ((CategoryFragment) this.target).isAdded()) {
                        String title = ((CategoryFragment) this.target).getString(R.string.txt_no_data);
                        String description = ((CategoryFragment) this.target).getString(R.string.txt_no_data_description);
                        String buttonText = ((CategoryFragment) this.target).getString(R.string.txt_go_back);
                        NoItemFragment noItemFragment = new NoItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("theTitle", ((CategoryFragment) this.target).title);
                        bundle.putString("messageImage", "img_no_data_found");
                        bundle.putString("messageTitle", title);
                        bundle.putString("messageDescription", description);
                        bundle.putString("messageButton", buttonText);
                        noItemFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((CategoryFragment) this.target).getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                    // Each parsed category is appended to items and the adapter is notified per
                    // item; a JSONException part way through keeps the items already added.
                    for (int index = 0; index < categories.length(); index++) {
                        CategoryItem categoryItem = new CategoryItem();
                        JSONObject category = categories.getJSONObject(index);
                        categoryItem.id = category.getString("id");
                        categoryItem.parentId = category.getString("parent_id");
                        categoryItem.typeId = category.getString("type_id");
                        categoryItem.title = category.getString("title");
                        categoryItem.image = category.getString("image");
                        // color is read and dropped, so a category without a color still aborts
                        // the parse.
                        category.getString("color");
                        ((CategoryFragment) this.target).items.add(categoryItem);
                        ((CategoryFragment) this.target).adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, ((CategoryFragment) this.target).getActivity(), Toast.LENGTH_LONG);
                }
                ((CategoryFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            case 27:
                ((LanguageFragment) this.target).languageCardView.setVisibility(View.VISIBLE);
                try {
                    JSONArray languages = response.getJSONObject("data").getJSONArray("languages");
                    if (languages.length() == 0 && ((LanguageFragment) this.target).isAdded()) {
                        String title = ((LanguageFragment) this.target).getString(R.string.txt_no_data);
                        String description = ((LanguageFragment) this.target).getString(R.string.txt_no_data_description);
                        String buttonText = ((LanguageFragment) this.target).getString(R.string.txt_go_back);
                        NoItemFragment noItemFragment = new NoItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("theTitle", ((LanguageFragment) this.target).title);
                        bundle.putString("messageImage", "img_no_data_found");
                        bundle.putString("messageTitle", title);
                        bundle.putString("messageDescription", description);
                        bundle.putString("messageButton", buttonText);
                        noItemFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((LanguageFragment) this.target).getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                    for (int index = 0; index < languages.length(); index++) {
                        LanguageTag languageTag = new LanguageTag();
                        JSONObject language = languages.getJSONObject(index);
                        // id is read and dropped, so an entry without an id still aborts the loop.
                        language.getString("id");
                        languageTag.title = language.getString("title");
                        languageTag.locale = language.getString("locale");
                        languageTag.direction = language.getString("direction");
                        // The JSON field "default" is stored in defaultValue.
                        languageTag.defaultValue = language.getString("default");
                        ((LanguageFragment) this.target).languageList.add(languageTag);
                        ((LanguageFragment) this.target).languageAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, ((LanguageFragment) this.target).getActivity(), Toast.LENGTH_LONG);
                }
                ((LanguageFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * Marks the request as delivered under its lock, adds the post-response marker, then hands a
     * DispatchRunnable to the target Executor, so delivery runs on whatever thread that executor
     * uses, such as the one built by the Handler constructor.
     */
    public final void deliverResponse(Request request, Response response, DeliveryTask task) {
        // Setting the flag under request.lock makes it visible to any thread that reads it under
        // the same lock.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((Executor) this.target).execute(new DispatchRunnable(request, response, task, 10, 0));
    }

    public final void finishTransaction() {
        ((t_2) this.target).D.M();
    }

    /**
     * Synchronizes on the class so concurrent callers of this method cannot take the same id, even
     * across instances. A result outside 0..maxId resets the stored counter to 1 and returns 0, so
     * the next call gets 1: with maxId 100 and a stored 101, nextJobId returns 101, this returns 0
     * and leaves 1 stored.
     */
    public final int nextJobSchedulerId(int maxId) {
        int nextJobId;
        synchronized (ErrorHandler.class) {
            nextJobId = nextJobId("next_job_scheduler_id");
            if (nextJobId < 0 || nextJobId > maxId) {
                ((WorkDatabase) this.target).j().e(new PreferenceEntry("next_job_scheduler_id", 1));
                nextJobId = 0;
            }
        }
        return nextJobId;
    }

    public final long readUnsignedInt() {
        // Reads four bytes in the buffer's order, big-endian after the ByteBuffer constructor, and
        // masks to 32 bits so the result is never negative: bytes FF FF FF FF read as -1 as an int
        // but 4294967295 here.
        return ((ByteBuffer) this.target).getInt() & 4294967295L;
    }

    /**
     * Moves the position by count; a negative count moves backward, and a new position below 0 or
     * past the limit throws IllegalArgumentException.
     */
    public final void skipBytes(int count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // Called through Buffer so the call links to Buffer.position(int) on every runtime.
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }

    @Override
    public final String toString() {
        // Type 10 prints the wrapped ContentInfo; any other type uses Object's default text.
        switch (this.type) {
            case 10:
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Releases the held effect and reports whether it has already finished.
     */
    public final boolean releaseEdge() {
        ((EdgeEffect) this.target).onRelease();
        return ((EdgeEffect) this.target).isFinished();
    }

    /**
     * Builds the target from the type alone: 11 gets an InsetsBuilder variant chosen by API level,
     * 17 an empty HashMap, 19 an asynchronous Handler on the main looper, and any other type an
     * empty ArrayDeque.
     */
    public ErrorHandler(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.type = type;
        if (type != 11) {
            if (type != 17) {
                if (type != 19) {
                    this.target = new ArrayDeque<>();
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerFactory.createAsync(mainLooper);
                } else {
                    // Before API 28 an asynchronous handler is only reachable through the hidden constructor.
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        // If the hidden constructor cannot be reached, this falls back to a
                        // regular Handler on the main looper, which is not asynchronous.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Unchecked exceptions and errors thrown by the constructor itself are
                        // rethrown unchanged; checked ones are wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            this.target = new HashMap<>();
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // API 30 and later get InsetsBuilder30, API 29 gets InsetsBuilder29, and older versions
        // get InsetsBuilder.
        this.target = sdkInt >= Build.VERSION_CODES.R ? new InsetsBuilder30() : sdkInt >= Build.VERSION_CODES.Q ? new InsetsBuilder29() : new InsetsBuilder();
    }

    /**
     * General constructor: the caller must pass a target whose class matches what the methods for
     * that type cast to.
     */
    public ErrorHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public ErrorHandler(Context context) {
        this.type = 12;
        this.target = new EdgeEffect(context);
    }

    /**
     * target is null when no provider serves the uri; query and close both check for that.
     */
    public ErrorHandler(Context context, Uri uri) {
        this.type = 9;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Wraps the handler in a HandlerExecutor, giving deliverResponse an Executor target.
     */
    public ErrorHandler(Handler handler) {
        this.type = 20;
        this.target = new HandlerExecutor(handler);
    }

    public ErrorHandler(ContentInfo contentInfo) {
        this.type = 10;
        // getClass() throws NullPointerException on a null contentInfo, so a null is rejected here
        // instead of at first use.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public ErrorHandler(ByteBuffer byteBuffer) {
        this.type = 14;
        this.target = byteBuffer;
        // Sets big-endian order on the caller's buffer itself, so readUnsignedInt reads the most
        // significant byte first; the change is also seen by any other holder of the same buffer.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }
}
