/*
 * Serves as one callback object for many unrelated roles, with kind and the runtime type of target
 * deciding what each call does. Its roles are menu presenter and toolbar callbacks, Volley JSON
 * response and error listeners for several screens, slider click handling, profile installer
 * result logging, loader factories, and typeface creation from font resources or provider streams.
 * Each method casts target to the type it expects, so the handler must be built with the
 * constructor and target that match the callbacks it receives; a mismatch throws
 * ClassCastException. onResponse funnels into handleResponse, which with onErrorResponse switches
 * on kind to update the owning screen. Font selection for both typeface paths goes through
 * selectBestMatch, and typefaces are loaded from a temporary file.
 */
package app.ui.dispatch;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.elvetor.app.R;
import com.elvetor.app.activity.CommentActivity;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.activity.ReportAbuseActivity;
import com.elvetor.app.activity.ReviewActivity;
import com.elvetor.app.activity.SplashActivity;
import com.bumptech.glide.load.data.k_2;
import com.elvetor.app.util.VolleyUtils;

import font.FontFamilyEntry;
import font.FontFileEntry;
import androidx.core.util.Pair;

import loader.AssetDataLoader;
import loader.DataLoader;
import loader.FetcherFactory;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import app.ui.handlers.TextViewHelperState;
import app.ui.handlers.ToolbarController;
import app.ui.handlers.CategoryCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fontrequest.FontInfo;

import menu.MenuCallback;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;

import message.MessageBarHolder;

import support.ActionMenuHandler;
import support.SupportCallback;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import app.content.AccountFragment;
import app.content.BlogFragment;
import app.content.BlogSliderListener;
import app.content.ChangePasswordFragment;
import app.content.EditProfileImageFragment;
import app.content.LoginFragment;
import app.content.NoItemFragment;
import app.content.PageFragment;
import app.content.WebPageSliderListener;
import app.content.WebPageFragment;

import app.util.ErrorHandler;
import app.activity.callbacks.ActionDialogListener;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import boundary.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import core.CoreCallback;
import provider.ProviderCallback;
import install.InstallCallback;

import typeface.StyleExtractor;
import typeface.TypefaceHelper;

import request.RequestHandler;
import content.ContentSource;

import inputcontent.ContentInfoApi25;

import compat.InsetsController;
import compat.InsetsControllerApi30;

public class ResponseHandler implements MenuCallback, MenuPresenterCallback, SupportCallback, CoreCallback, ProviderCallback, ErrorListener, Listener<JSONObject>, OnSliderClickListener, InstallCallback, LoaderFactory, FetcherFactory {
    /**
     * Static slot for a shared handler; volatile makes a write from one thread visible to readers
     * on other threads.
     */
    public static volatile ResponseHandler instance;
    /**
     * Chooses the branch in the switching callbacks. Constructors fix it alongside the matching
     * target.
     */
    public final int kind;
    /**
     * The object that the callbacks act on. Its type depends on the constructor and kind, and each
     * method casts it to the type it needs.
     */
    public final Object target;

    public ResponseHandler(int kind) {
        this.kind = kind;
        // Kind 5 gets a ConcurrentHashMap, which createFromFontFamily fills with native handle to
        // family entries. Every other kind gets a HashSet, which getItems exposes.
        if (kind != 5) {
            target = new HashSet<>();
        } else {
            target = new ConcurrentHashMap<>();
        }
    }

    /**
     * Accepts only "data:image...;base64,<payload>" and rejects any other form with
     * IllegalArgumentException. For "data:image/png;base64,<payload>" the header before the first
     * comma ends with ";base64", so only the part after the comma is decoded. Invalid base64 in
     * the payload also makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream dataUrlToStream(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Moves past the comma so that it is not fed to the decoder.
        commaIndex++;
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    // Scores each candidate by weight distance (doubled) plus an italic mismatch penalty; lowest wins.
    public static Object selectBestMatch(Object[] candidates, int style, StyleExtractor extractor) {
        // Bit 0 of style asks for bold (weight 700, otherwise 400), and bit 1 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // Example with a bold, non-italic request (target 700): weight 600 italic scores
            // 100*2+1 = 201, weight 700 italic scores 1, and weight 700 upright scores 0. Doubling
            // the weight gap means a 1-point italic mismatch only breaks ties between equal weight
            // distances.
            int score = Math.abs(extractor.getWeight(candidate) - targetWeight) * 2 + (extractor.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties. The first candidate is
            // always taken, so only an empty array returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFromFontFamily(Context context, FontFamilyEntry family, Resources resources, int style) {
        // A family with no entries gives null, and then no typeface is created.
        FontFileEntry entry = (FontFileEntry) selectBestMatch(family.entries, style, new TextViewHelperState(5, this));
        if (entry == null) {
            return null;
        }
        int resourceId = entry.resourceId;
        String fileName = entry.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // Only successful loads are cached, under a key built from resources, id, file name
            // and style.
            String key = TypefaceHelper.createResourceKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
        }
        // Remember the family under the typeface's native handle.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // native_instance is a private field of Typeface and is read by reflection. If the
                // lookup or the read fails, the error is logged and the handle stays 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle, from a null typeface or a failed reflection read, stores nothing. target
        // must be a ConcurrentHashMap, which the kind-only constructor creates for kind 5.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) target).put(nativeInstance, family);
        }
        return typeface;
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes its whole root menu before the close is forwarded.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        // The presenter callback is optional, and when it is null the close is not forwarded.
        MenuPresenterCallback callback = ((ActionMenuHandler) target).callback;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    /**
     * Dismissal calls a() on the target, which must be a c1_2.
     */
    @Override
    public final void onDismiss() {
        ((c1_2) target).a();
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public final k_2 createDataFetcher(AssetManager assetManager, String path) {
        // Each call builds a new fetcher bound to the given asset manager and path.
        return new k_2(assetManager, path, 1);
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Every kind ends in handleResponse, which does the per-kind work with its own switch.
        switch (this.kind) {
            case 17:
                handleResponse(response);
                break;
            case 19:
                handleResponse(response);
                break;
            case 21:
                handleResponse(response);
                break;
            default:
                handleResponse(response);
                break;
        }
    }

    @Override
    public final boolean onMenuChanged(MenuModel menu) {
        ActionMenuHandler handler = (ActionMenuHandler) target;
        MenuModel ownMenu = handler.menu;
        // Changes to the handler's own root menu report false and leave openSubMenuId untouched.
        // Any other menu is cast to SubMenuModel, and its item id is stored before the change is
        // forwarded.
        if (menu == ownMenu) {
            return false;
        }
        handler.openSubMenuId = ((SubMenuModel) menu).item.itemId;
        MenuPresenterCallback callback = handler.callback;
        if (callback != null) {
            return callback.onMenuChanged(menu);
        }
        return false;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 16 targets CommentActivity, 18 ReviewActivity, 22 EditProfileImageFragment, and any
        // other kind a PageFragment. Every branch logs the error first and then restores its
        // screen's idle state.
        switch (this.kind) {
            case 16:
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                ((CommentActivity) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            case 18:
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                ((ReviewActivity) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            case 22:
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "), "MyTag");
                ((EditProfileImageFragment) target).editButton.setEnabled(true);
                ((EditProfileImageFragment) target).editButton.setText(R.string.txt_edit);
                ((EditProfileImageFragment) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
                ((PageFragment) target).progressBar.setVisibility(View.INVISIBLE);
                ((PageFragment) target).cardView.setVisibility(View.GONE);
                // getString and getParentFragmentManager throw when the fragment is not attached,
                // so a detached fragment only hides its views and skips the fallback screen.
                if (!((PageFragment) target).isAdded()) {
                    break;
                }
                String noNetworkTitle = ((PageFragment) target).getString(R.string.txt_no_network);
                String noNetworkDescription = ((PageFragment) target).getString(R.string.txt_no_network_description);
                String tryAgain = ((PageFragment) target).getString(R.string.txt_try_again);
                // The replacement screen gets the page title, an image name and the no-network
                // texts through its arguments, then takes the main container's place.
                androidx.fragment.app.Fragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((PageFragment) target).title);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", noNetworkTitle);
                bundle.putString("messageDescription", noNetworkDescription);
                bundle.putString("messageButton", tryAgain);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((PageFragment) target).getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                // commitAllowingStateLoss does not throw when the host has already saved its
                // state, which a late network error can run into; the cost is that the change may
                // be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public final Object createRequestHandler() {
        // target must be a Pair whose first element is a MessageBarHolder and whose second is a
        // ContentSource.
        Pair pair = (Pair) target;
        return new RequestHandler((MessageBarHolder) pair.first, (ContentSource) pair.second);
    }

    @Override
    public final void togglePanel(MenuModel menu) {
        // When the overflow menu is showing, the panel is closed. Otherwise it is opened only if
        // onPreparePanel agrees, so a refused prepare leaves it shut.
        if (((ToolbarController) target).toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            ((ToolbarController) target).windowCallback.onPanelClosed(108, menu);
        } else if (((ToolbarController) target).windowCallback.onPreparePanel(0, null, menu)) {
            ((ToolbarController) target).windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final void onProfileCompressed() {
        // Only logs a diagnostic; nothing else is changed.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final DataLoader createAssetLoader(LoaderRegistry registry) {
        // target must be the AssetManager. This handler is passed along with it.
        return new AssetDataLoader((AssetManager) target, this);
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // An empty array returns null at once. For a non-empty array selectBestMatch always picks
        // an element, so a font is chosen.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo font = findBestFont(style, fonts);
        InputStream inputStream = null;
        try {
            // A provider that cannot open the URI throws an IOException, which is turned into
            // null. The finally block closes the stream on every path.
            inputStream = context.getContentResolver().openInputStream(font.uri);
            return createFromStream(context, inputStream);
        } catch (IOException ignored) {
            return null;
        } finally {
            androidx.core.graphics.TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    @Override
    public final void onSliderClick(BaseSliderView holder) {
        // Kind 20 expects a BlogSliderListener target, and any other kind a WebPageSliderListener.
        // Both read the same slider bundle keys.
        switch (this.kind) {
            case 20: {
                BlogFragment blogFragment = ((BlogSliderListener) target).blogFragment;
                holder.getBundle().getString("sliderTitle");
                blogFragment.getClass();
                ((BlogSliderListener) target).blogFragment.clickedSliderUrl = holder.getBundle().getString("sliderUrl");
                ((BlogSliderListener) target).blogFragment.clickedBlogId = holder.getBundle().getString("blogId");
                // A blogId of "0" marks a plain link, opened with a VIEW intent on sliderUrl. Any
                // other id opens PostDetailsActivity with that id as postId.
                if (!((BlogSliderListener) target).blogFragment.clickedBlogId.equals("0")) {
                    Intent intent = new Intent(((BlogSliderListener) target).blogFragment.getActivity(), PostDetailsActivity.class);
                    intent.putExtra("postId", ((BlogSliderListener) target).blogFragment.clickedBlogId);
                    ((BlogSliderListener) target).blogFragment.getActivity().startActivity(intent);
                } else {
                    ((BlogSliderListener) target).blogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((BlogSliderListener) target).blogFragment.clickedSliderUrl)));
                }
                break;
            }
            default: {
                WebPageFragment webPageFragment = ((WebPageSliderListener) target).fragment;
                holder.getBundle().getString("sliderTitle");
                webPageFragment.getClass();
                ((WebPageSliderListener) target).fragment.sliderUrl = holder.getBundle().getString("sliderUrl");
                ((WebPageSliderListener) target).fragment.blogId = holder.getBundle().getString("blogId");
                // Same rule as the blog branch: "0" opens sliderUrl externally, and any other id
                // opens the post screen.
                if (!((WebPageSliderListener) target).fragment.blogId.equals("0")) {
                    Intent intent = new Intent(((WebPageSliderListener) target).fragment.getActivity(), PostDetailsActivity.class);
                    intent.putExtra("postId", ((WebPageSliderListener) target).fragment.blogId);
                    ((WebPageSliderListener) target).fragment.getActivity().startActivity(intent);
                } else {
                    ((WebPageSliderListener) target).fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((WebPageSliderListener) target).fragment.sliderUrl)));
                }
                break;
            }
        }
    }

    @Override
    public final void onInstallResult(int code, Object data) {
        String message;
        // Turns the install result code into a log name. Code 9 and unknown codes give an empty
        // message.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6 to 8 are failures and cast data to Throwable for the error log, so for those
        // codes data must be a Throwable or null. The result code is set on the receiver for every
        // code.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Typeface.createFromFile needs a path, so the stream is first copied into a temporary
        // file. A null temp file means none could be made, and then null is returned.
        File file = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            try {
                // Typeface.createFromFile throws a RuntimeException for unreadable font data,
                // which becomes null. The finally block deletes the temp file on every path.
                if (androidx.core.graphics.TypefaceCompatUtil.copyToFile(file, inputStream)) {
                    return Typeface.createFromFile(file.getPath());
                }
                file.delete();
                return null;
            } catch (RuntimeException ignored) {
                return null;
            }
        } finally {
            file.delete();
        }
    }

    /**
     * Same temp-file route as createFromStream, but copies from a raw resource id instead of a
     * stream; the file name and style are not used here.
     */
    public Typeface createFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            try {
                if (androidx.core.graphics.TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                    return Typeface.createFromFile(file.getPath());
                }
                file.delete();
                return null;
            } catch (RuntimeException ignored) {
                return null;
            }
        } finally {
            file.delete();
        }
    }

    public FontInfo findBestFont(int style, FontInfo[] fonts) {
        // Uses an ErrorHandler extractor for FontInfo weight and italic values, so FontInfo arrays
        // get the same scoring as resource entries.
        return (FontInfo) selectBestMatch(fonts, style, new ErrorHandler(8, this));
    }

    public final Set getItems() {
        Set unmodifiableSet;
        // The wrap happens under the set's lock, but the result is a read-only view backed by the
        // set, so later changes to the set show through it and later reads are not locked.
        synchronized (((Set) target)) {
            unmodifiableSet = Collections.unmodifiableSet((Set) target);
        }
        return unmodifiableSet;
    }

    public final void handleResponse(JSONObject response) {
        // Kind 17 targets ReportAbuseActivity, 19 AccountFragment, 21 ChangePasswordFragment, and
        // any other kind a LoginFragment.
        switch (this.kind) {
            case 17:
                Log.d("MyTag", "Response: " + response);
                try {
                    // The result is discarded. The call only checks that "data" exists, since a
                    // missing key throws JSONException and takes the toast path. The button and
                    // progress bar are reset after either path.
                    response.getJSONObject("data");
                    ((ReportAbuseActivity) target).reportInput.setText("");
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder((ReportAbuseActivity) target);
                    dialogBuilder.setTitle(R.string.txt_report_abuse);
                    dialogBuilder.setMessage(R.string.txt_your_report_has_been_submitted_and_will_be_check_soon);
                    dialogBuilder.setPositiveButton(R.string.txt_go_back, new ActionDialogListener(0, this));
                    dialogBuilder.create();
                    dialogBuilder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText((ReportAbuseActivity) target, "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }
                ((ReportAbuseActivity) target).sendReportButton.setEnabled(true);
                ((ReportAbuseActivity) target).sendReportButton.setText(R.string.txt_submit);
                ((ReportAbuseActivity) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            case 19:
                try {
                    JSONObject dataObject = response.getJSONObject("data");
                    Log.d("MyTag", "dataObject: " + dataObject);
                    // Preferences are cleared with commit, which writes synchronously, so the
                    // clear is on disk before the process exits.
                    Toast.makeText(((AccountFragment) target).getActivity(), R.string.txt_your_account_deleted_successfully, Toast.LENGTH_LONG).show();
                    ((AccountFragment) target).preferences.edit().clear().commit();
                    ((AccountFragment) target).getActivity().finishAffinity();
                    // System.exit does not return, so on success the progress bar line below is
                    // never reached; only the failure path hides it.
                    System.exit(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((AccountFragment) target).getActivity(), response + "", Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((AccountFragment) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            case 21:
                try {
                    JSONObject dataObject = response.getJSONObject("data");
                    Log.d("MyTag", "dataObject: " + dataObject);
                    Toast.makeText(((ChangePasswordFragment) target).getActivity(), R.string.txt_your_password_changed_successfully, Toast.LENGTH_LONG).show();
                    FragmentManager fragmentManager = ((ChangePasswordFragment) target).getParentFragmentManager();
                    // The count is read once before the loop, so the number of popBackStack() calls is fixed
                    // even if popBackStack() changes what getBackStackEntryCount() would return.
                    int backStackCount = fragmentManager.getBackStackEntryCount();
                    for (int index = 0; index < backStackCount; index++) {
                        fragmentManager.popBackStack();
                    }
                    // After the back stack is emptied, the container is replaced by a fresh
                    // AccountFragment titled "my account" with empty keywords.
                    androidx.fragment.app.Fragment accountFragment = new AccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("theTitle", ((ChangePasswordFragment) target).getString(R.string.txt_my_account));
                    bundle.putString("theKeywords", "");
                    accountFragment.setArguments(bundle);
                    FragmentManager fragmentManager2 = ((ChangePasswordFragment) target).getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager2.beginTransaction();
                    transaction.setReorderingAllowed(true);
                    transaction.replace(R.id.mainActivityRelativeLayoutContainer, accountFragment, null);
                    transaction.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((ChangePasswordFragment) target).getActivity(), response + "", Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((ChangePasswordFragment) target).changeButton.setEnabled(true);
                ((ChangePasswordFragment) target).changeButton.setText(R.string.txt_change);
                ((ChangePasswordFragment) target).progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                try {
                    // Expects a response shaped like {"data":{"user":[{"id":...,"role_id":...}]}}.
                    // A missing key or an empty user array throws JSONException before anything is
                    // saved.
                    JSONObject user = response.getJSONObject("data").getJSONArray("user").getJSONObject(0);

                    // Save user info
                    SharedPreferences.Editor editor =
                            ((LoginFragment) target)
                                    .getActivity()
                                    .getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE)
                                    .edit();

                    // If id or role_id is missing, getString throws before commit, so no partial
                    // user record is written.
                    editor.putString("user_id", user.getString("id"));
                    editor.putString("user_role_id", user.getString("role_id"));

                    // commit writes synchronously, so the values are stored before the next
                    // activity starts.
                    editor.commit();

                    // Navigate
                    Log.d("MyTag", "Login Successful.");

                    Toast.makeText(
                            ((LoginFragment) target).getActivity(),
                            R.string.txt_you_have_successfully_logged_in,
                            Toast.LENGTH_LONG
                    ).show();

                    // On success the login button stays disabled while the next screen opens; only
                    // the catch block re-enables it. The progress bar is hidden on both paths.
                    Intent intent = new Intent(((LoginFragment) target).getActivity(), SplashActivity.class);
                    ((LoginFragment) target).startActivity(intent);

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(((LoginFragment) target).getActivity(), response+"", Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                    ((LoginFragment) target).loginButton.setEnabled(true);
                    ((LoginFragment) target).loginButton.setText(R.string.txt_login);
                }

                ((LoginFragment) target).progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * General constructor: the caller must pair kind with a target of the type those callbacks
     * cast to.
     */
    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 holds a ContentInfoApi25 on API 25 (N_MR1) and newer, and a CategoryCallback holding
     * the same three values on older devices.
     */
    public ResponseHandler(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 8;
        this.target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new ContentInfoApi25(contentUri, description, linkUri) : new CategoryCallback(contentUri, description, linkUri, 6, 0);
    }

    /**
     * Kind 7 picks the API 30+ controller when available and also stores the view on it; older
     * devices get the base controller.
     */
    public ResponseHandler(View view) {
        this.kind = 7;
        InsetsController controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(view);
            controller = controllerApi30;
            controllerApi30.view = view;
        } else {
            controller = new InsetsController(view);
        }
        this.target = controller;
    }

    /**
     * Kind 7 form that wraps an existing WindowInsetsController, so the controller is built with
     * no view.
     */
    public ResponseHandler(WindowInsetsController insetsController) {
        this.kind = 7;
        InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(null);
        controllerApi30.insetsController = insetsController;
        this.target = controllerApi30;
    }

    /**
     * Kind 14 holds a proxy implementing WebMessagePortBoundaryInterface, whose calls are routed
     * to the given handler.
     */
    public ResponseHandler(InvocationHandler handler) {
        this.kind = 14;
        this.target = (WebMessagePortBoundaryInterface) Utils.createProxy(WebMessagePortBoundaryInterface.class, handler);
    }

    /**
     * Kind 4 only stores the given Utils as target.
     */
    public ResponseHandler(Utils utils) {
        this.kind = 4;
        this.target = utils;
    }
}
