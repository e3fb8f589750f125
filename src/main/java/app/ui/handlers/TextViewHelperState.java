/*
 * Routes many unrelated callbacks through one class: the int kind chooses the behaviour and target
 * holds the object that behaviour works on, cast separately in each method. Volley results go from
 * onResponse into handleJson, which fills the lists of comment, review and page screens or
 * finishes a profile-image edit, while onErrorResponse restores buttons and progress bars or shows
 * a no-network screen. The class also acts as a bounded object pool, a font-provider query
 * wrapper, a WebView provider and message-listener bridge, a slider click handler, a window-insets
 * listener and a factory for stream, asset and resource loaders. Each method only works when kind
 * and target were paired to match it, or its casts throw ClassCastException.
 */
package app.ui.handlers;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import coordinator.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvetor.app.R;
import com.elvetor.app.activity.CommentActivity;
import com.elvetor.app.activity.EditProfileImageActivity;
import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.ReviewActivity;
import com.elvetor.app.app.AppController;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.lu0;
import com.google.android.gms.internal.ads.xr0;
import com.google.android.gms.internal.ads.zz;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;
import java.util.Queue;

import ui.WidgetCallback;
import ui.WidgetListener;

import compat.InsetsImpl;
import compat.InsetsListener;
import compat.WindowInsetsWrapper;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import access.EntryReader;
import com.elvetor.app.config.ApiConfig;
import app.content.AccountFragment;
import app.content.CategoryFragment;
import app.content.EditProfileImageFragment;
import app.content.GameHomeFragment;
import app.content.HomeFragment;
import app.content.LanguageFragment;
import app.content.NoItemFragment;
import app.content.PageFragment;
import app.content.RegisterFragment;
import app.content.ResultFragment;
import app.content.SliderAdsHandler;
import app.content.SliderResponseListener;
import app.ui.dispatch.ResponseHandler;
import emoji.TextViewHelper;
import com.elvetor.app.model.CommentItem;
import com.elvetor.app.model.PageTag;
import com.elvetor.app.model.ReviewItem;
import loaders.AssetFetcherFactory;
import loaders.AssetLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.StreamConverter;
import loaders.StreamLoader;
import loaders.UriFetcherFactory;
import messaging.MessageData;
import model.EntryInfo;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.elvetor.app.util.VolleyUtils;
import pager.PageListener;
import pool.PooledObject;
import provider.QueryWrapper;
import proxy.Utils;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import webcompat.PeerFactory;
import webcompat.ProviderFactory;
import webcompat.ReplyProxy;
import webcompat.WebFeatures;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public class TextViewHelperState implements WidgetCallback, WidgetListener, InsetsListener, EntryReader, QueryWrapper,
        WebMessageListenerBoundaryInterface, ProviderFactory, Listener<JSONObject>, ErrorListener, PageListener,
        OnSliderClickListener, LoaderFactory, AssetFetcherFactory, StreamConverter, UriFetcherFactory {
    /**
     * Selects the branch in methods that switch on it (onErrorResponse, onSliderClick, handleJson,
     * createLoader); the constructors fix it at 6, 9 or the value passed in.
     */
    public final int kind;
    /**
     * Shared state for every role, cast to whatever type the called method expects: a Queue for
     * the pool, a ContentProviderClient for query and close, an activity or fragment for the
     * network callbacks, and so on.
     */
    public final Object target;

    /**
     * Kind 25 gets an ArrayDeque, which obtainPoolItem and recyclePoolItem use as the pool; every
     * other kind gets an empty HashMap that no method shown here reads.
     */
    public TextViewHelperState(int mode) {
        kind = mode;
        switch (mode) {
            // Only this kind yields a Queue, so the pool methods need an instance built with 25
            // here, or one built with the two-argument constructor and a Queue.
            case 25:
                target = new ArrayDeque();
                break;
            default:
                target = new HashMap();
                break;
        }
    }

    /**
     * Asks the wrapped provider factory in target for its feature list; this differs from
     * getSupportedFeatures, which returns a fixed list.
     */
    @Override
    public final String[] getFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Matches createStream, which turns bytes into an InputStream.
     */
    @Override
    public final Class getDataType() {
        return InputStream.class;
    }

    /**
     * Returns null in two cases: no client could be acquired, or the remote call failed with
     * RemoteException (logged as a warning).
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        // acquireUnstableContentProviderClient returns null when no provider matches the uri, so
        // the kind-6 constructor can leave target null.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection has one placeholder, filled from selectionArgs.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Releases the client acquired in the Context/Uri constructor; does nothing if none was
     * acquired, and query should not be called after this.
     */
    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * An unstable client lets the caller survive the provider's process dying; target may end up
     * null, which query and close both check.
     */
    public TextViewHelperState(Context context, Uri uri) {
        this.kind = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Asks the factory in target to create the WebView's provider, then passes the returned
     * handler to Utils.createProxy to get a typed WebViewProviderBoundaryInterface.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        InvocationHandler createWebView = ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView);
        return (WebViewProviderBoundaryInterface) Utils.createProxy(WebViewProviderBoundaryInterface.class, createWebView);
    }

    @Override
    public void onCodeReceived(int i) {
    }

    /**
     * Every kind goes to handleJson, which does the per-kind branching.
     */
    @Override
    public final void onResponse(JSONObject response) {
        switch (this.kind) {
            case 12:
                handleJson(response);
                return;
            case 15:
                handleJson(response);
                return;
            case 18:
                handleJson(response);
                return;
            default:
                handleJson(response);
                return;
        }
    }

    /**
     * Needs target to be a ContentResolver, so this only works on an instance built with the
     * two-argument constructor and a resolver.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 createResolverLoader(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        InvocationHandler statics = ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics();
        return (StaticsBoundaryInterface) Utils.createProxy(StaticsBoundaryInterface.class, statics);
    }

    /**
     * The general constructor used by every role whose target is supplied from outside, such as
     * the activities, fragments, asset manager or resources.
     */
    public TextViewHelperState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A fixed pair of message-listener features, not read from target.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Builds the loader from its arguments alone and does not use target.
     */
    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetLoader(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0);
    }

    /**
     * Every branch logs the Volley error first. The fragment branches (17, 20 and default) then
     * hide the progress bar and, only while the fragment is still added, replace the main
     * container with a NoItemFragment showing the no-network message.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            // Profile image edit failed: re-enables the edit button and restores its label so the
            // user can retry.
            case 13:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "),
                        "MyTag");
                ((EditProfileImageActivity) this.target).editButton.setEnabled(true);
                ((EditProfileImageActivity) this.target).editButton.setText(R.string.txt_edit);
                ((EditProfileImageActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // The title from the category fragment goes into the bundle under theTitle, so the
            // no-network screen keeps the same heading.
            case 17: {
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "),
                        "MyTag");
                ((CategoryFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                // The strings below come from getString, which needs the fragment attached; a
                // detached fragment stops here with only the progress bar hidden.
                if (!((CategoryFragment) this.target).isAdded()) {
                    return;
                }
                String noNetworkTitle = ((CategoryFragment) this.target).getString(R.string.txt_no_network);
                String noNetworkDescription = ((CategoryFragment) this.target).getString(R.string.txt_no_network_description);
                String tryAgain = ((CategoryFragment) this.target).getString(R.string.txt_try_again);
                Fragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((CategoryFragment) this.target).title);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", noNetworkTitle);
                bundle.putString("messageDescription", noNetworkDescription);
                bundle.putString("messageButton", tryAgain);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((CategoryFragment) this.target).getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                // Allowing state loss keeps the replacement from throwing when the error arrives
                // after the activity has saved its state.
                transaction.commitAllowingStateLoss();
                return;
            }
            // Same flow as kind 17, but for LanguageFragment.
            case 20: {
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "),
                        "MyTag");
                ((LanguageFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                if (!((LanguageFragment) this.target).isAdded()) {
                    return;
                }
                String noNetworkTitle = ((LanguageFragment) this.target).getString(R.string.txt_no_network);
                String noNetworkDescription = ((LanguageFragment) this.target).getString(R.string.txt_no_network_description);
                String tryAgain = ((LanguageFragment) this.target).getString(R.string.txt_try_again);
                Fragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((LanguageFragment) this.target).title);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", noNetworkTitle);
                bundle.putString("messageDescription", noNetworkDescription);
                bundle.putString("messageButton", tryAgain);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((LanguageFragment) this.target).getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                transaction.commitAllowingStateLoss();
                return;
            }
            // Registration failed: re-enables the register button and resets its text so the form
            // can be sent again.
            case 22:
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("VolleyError 1: ", error, "MyTag", "VolleyError 2: "),
                        "MyTag");
                ((RegisterFragment) this.target).registerButton.setEnabled(true);
                ((RegisterFragment) this.target).registerButton.setText(R.string.txt_register);
                ((RegisterFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // Any other kind is treated as a ResultFragment.
            default: {
                VolleyUtils.logVolleyError(error,
                        VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "),
                        "MyTag");
                ((ResultFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                // When the fragment is detached this return also skips resetting canLoad at the
                // end, so canLoad stays as it was.
                if (!((ResultFragment) this.target).isAdded()) {
                    return;
                }
                String noNetworkTitle = ((ResultFragment) this.target).getString(R.string.txt_no_network);
                String noNetworkDescription = ((ResultFragment) this.target).getString(R.string.txt_no_network_description);
                String tryAgain = ((ResultFragment) this.target).getString(R.string.txt_try_again);
                Fragment noItemFragment = new NoItemFragment();
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", ((ResultFragment) this.target).theTitle);
                bundle.putString("messageImage", "img_no_internet_satellite");
                bundle.putString("messageTitle", noNetworkTitle);
                bundle.putString("messageDescription", noNetworkDescription);
                bundle.putString("messageButton", tryAgain);
                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = ((ResultFragment) this.target).getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                transaction.commitAllowingStateLoss();
                ((ResultFragment) this.target).canLoad = true;
                return;
            }
        }
    }

    /**
     * Fails fast on a null view before building the helper, so target is never null for kind 9.
     */
    public TextViewHelperState(TextView textView) {
        this.kind = 9;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    /**
     * Does nothing if the insets equal the ones already stored (Objects.equals also handles a null
     * stored value). Otherwise it stores the new insets and the top-inset flag, updates drawing
     * and requests a new layout, and always returns the insets unchanged.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Comparing first avoids calling requestLayout again when the same insets are dispatched
        // repeatedly.
        if (!Objects.equals(coordinatorLayout.N, insets)) {
            coordinatorLayout.N = insets;
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.O = hasTopInset;
            // Drawing is skipped only when there is neither a top inset nor a background. For
            // example, top inset 24 gives false and the view draws even with no background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (childAt.getFitsSystemWindows()) {
                        if (((coordinator.ChildLayoutParams) childAt.getLayoutParams()).behavior != null) {
                            if (impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    i++;
                }
            }
            // Runs on every change, whether or not the insets were consumed, so children are
            // measured again against the new insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onIndexChanged(int i) {
    }

    /**
     * Both entry methods cast to EntryInfo; any other object type throws ClassCastException.
     */
    @Override
    public final int getItemId(Object entry) {
        return ((EntryInfo) entry).id;
    }

    /**
     * Chooses the loader from kind: 26 gives an AssetLoader over the AssetManager in target, 28
     * gives a ResourceLoader over the Resources in target, and any other kind gives a StreamLoader
     * built with this instance.
     */
    @Override
    public final Loader createLoader(LoaderRegistry registry) {
        if (this.kind != 26) {
            // For kind 28 the ResourceLoader gets a Uri-to-AssetFileDescriptor loader built from
            // the registry, alongside the Resources from target.
            return this.kind != 28 ? new StreamLoader(this) : new ResourceLoader((Resources) this.target, registry.build(Uri.class, AssetFileDescriptor.class));
        }
        return new AssetLoader((AssetManager) this.target, this);
    }

    @Override
    public final boolean isEnabled(Object entry) {
        return ((EntryInfo) entry).enabled;
    }

    /**
     * Both branches read sliderUrl and blogId from the slider's bundle into the owning fragment. A
     * blogId of "0" opens sliderUrl with an ACTION_VIEW intent; any other value, such as "42",
     * opens FileDetailsActivity with fileId "42".
     */
    @Override
    public final void onSliderClick(BaseSliderView slider) {
        String sliderUrl;
        Intent intent;
        Intent intent2;
        switch (this.kind) {
            case 16:
                HomeFragment fragment = ((SliderResponseListener) this.target).fragment;
                slider.getBundle().getString("sliderTitle");
                fragment.getClass();
                ((SliderResponseListener) this.target).fragment.clickedSliderUrl = slider.getBundle().getString("sliderUrl");
                ((SliderResponseListener) this.target).fragment.blogId = slider.getBundle().getString("blogId");
                // The compared value is the string form of the id, so "0" means the slide has no
                // linked file and only the URL is used.
                if (!((SliderResponseListener) this.target).fragment.blogId.equals("0")) {
                    intent2 = new Intent(((SliderResponseListener) this.target).fragment.getActivity(), FileDetailsActivity.class);
                    intent2.putExtra("fileId", ((SliderResponseListener) this.target).fragment.blogId);
                    ((SliderResponseListener) this.target).fragment.getActivity().startActivity(intent2);
                    return;
                } else {
                    sliderUrl = ((SliderResponseListener) this.target).fragment.clickedSliderUrl;
                    intent2 = new Intent("android.intent.action.VIEW", Uri.parse(sliderUrl));
                    ((SliderResponseListener) this.target).fragment.startActivity(intent2);
                    return;
                }
            // Any kind other than 16 is treated as a SliderAdsHandler whose fragment is a
            // GameHomeFragment, using the clickedBlogId field instead of blogId.
            default:
                GameHomeFragment fragment2 = ((SliderAdsHandler) this.target).fragment;
                slider.getBundle().getString("sliderTitle");
                fragment2.getClass();
                ((SliderAdsHandler) this.target).fragment.clickedSliderUrl = slider.getBundle().getString("sliderUrl");
                ((SliderAdsHandler) this.target).fragment.clickedBlogId = slider.getBundle().getString("blogId");
                // Same "0" rule as kind 16.
                if (!((SliderAdsHandler) this.target).fragment.clickedBlogId.equals("0")) {
                    intent = new Intent(((SliderAdsHandler) this.target).fragment.getActivity(), FileDetailsActivity.class);
                    intent.putExtra("fileId", ((SliderAdsHandler) this.target).fragment.clickedBlogId);
                    ((SliderAdsHandler) this.target).fragment.getActivity().startActivity(intent);
                    return;
                } else {
                    sliderUrl = ((SliderAdsHandler) this.target).fragment.clickedSliderUrl;
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(sliderUrl));
                    ((SliderAdsHandler) this.target).fragment.startActivity(intent);
                    return;
                }
        }
    }

    /**
     * Used with getDataType, which reports InputStream as the type this produces.
     */
    @Override
    public final Object createStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Turns a WebView post into MessageData, wrapping each port in a ResponseHandler, then reads
     * the text as a JSON command with method and data.adSessionId. startSession passes the id to
     * lu0.a. finishSession calls a() on the entry found under that id, if one exists, and then
     * removes the id. A message of an unknown payload type is dropped; a non-string message throws
     * IllegalStateException.
     */
    @Override
    public final void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) {
        MessageData message;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) Utils.createProxy(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // One handler per port, in the same order, so an empty port array gives an empty handler
        // array.
        ResponseHandler[] responseHandlers = new ResponseHandler[ports.length];
        for (int i = 0; i < ports.length; i++) {
            responseHandlers[i] = new ResponseHandler(ports[i]);
        }
        // When the payload feature is available the type code picks the accessor: 0 reads a
        // string, 1 reads an array buffer, and any other code gives null so the message is
        // ignored.
        if (WebFeatures.PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) Utils.createProxy(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                message = new MessageData(webMessagePayloadBoundaryInterface.getAsString(), responseHandlers);
            } else if (type != 1) {
                message = null;
            } else {
                message = new MessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), responseHandlers);
            }
        } else {
            // Without the payload feature the older getData call is used, which gives string data.
            message = new MessageData(webMessageBoundaryInterface.getData(), responseHandlers);
        }
        // Only a null message from an unknown payload type skips the rest of the handling.
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) Utils.createProxy(JsReplyProxyBoundaryInterface.class, replyHandler);
            ReplyProxy replyProxy = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(0, jsReplyProxyBoundaryInterface));
            zz sessionService = (zz) this.target;
            sessionService.getClass();
            // Only string messages are parsed; an ArrayBuffer message falls through to the
            // exception below.
            if (message.type == 0) {
                String json = (String) message.payload;
                try {
                    JSONObject command = new JSONObject(json);
                    String method = command.getString("method");
                    String adSessionId = command.getJSONObject("data").getString("adSessionId");
                    // The method and the session id are both read before this check, so a command
                    // missing either key fails with JSONException even when its method would not
                    // use the id.
                    if (method.equals("startSession")) {
                        lu0.a((lu0) sessionService.B, adSessionId);
                    } else if (!method.equals("finishSession")) {
                        fu0.a.booleanValue();
                    } else {
                        // The entry is looked up and then removed only when one is present, so
                        // repeating finishSession for the same id does nothing the second time.
                        lu0 sessionRegistry = (lu0) sessionService.B;
                        hu0 session = (hu0) sessionRegistry.c.get(adSessionId);
                        if (session != null) {
                            session.a();
                            sessionRegistry.c.remove(adSessionId);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or missing keys are logged here and do not reach the WebView.
                    xr0.X("Error parsing JS message in JavaScriptSessionService.", e);
                }
            } else {
                // Reached only for a message whose type is not 0; it names the received type and
                // throws IllegalStateException.
                int type = message.type;
                throw new IllegalStateException("Wrong data accessor type detected. "
                        + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        + " expected, but got " + "String");
            }
        }
    }

    @Override
    public void onScale(int i, float f) {
    }

    /**
     * Takes an item from the shared queue under its lock, or creates a new PooledObject when the
     * queue is empty, so it never returns null.
     */
    public final PooledObject obtainPoolItem() {
        PooledObject pooledObject;
        // Locking on the queue itself makes this step and recyclePoolItem atomic with each other
        // across threads.
        synchronized (this.target) {
            pooledObject = (PooledObject) ((Queue) this.target).poll();
        }
        // An empty queue makes poll return null, which this line replaces with a new instance.
        return pooledObject == null ? new PooledObject() : pooledObject;
    }

    /**
     * Returns an item for reuse while holding the same lock as obtainPoolItem.
     */
    public final void recyclePoolItem(PooledObject pooledObject) {
        synchronized (this.target) {
            // The pool holds at most 10 items: with 9 queued an item is added, and with 10 it is
            // simply dropped.
            if (((Queue) this.target).size() < 10) {
                ((Queue) this.target).offer(pooledObject);
            }
        }
    }

    /**
     * Fills the target screen from a successful response. Kinds 12 and 15 add comments or reviews
     * from data, kind 18 finishes a profile image edit, and every other kind adds pages to a
     * PageFragment. In every branch the progress indicators are reset after the try, whether or
     * not parsing succeeded.
     */
    public final void handleJson(JSONObject response) {
        // One counter serves the item loops of all branches.
        int itemIndex = 0;
        switch (this.kind) {
            // The card is made visible before parsing, so it stays shown even if the response
            // turns out to be malformed.
            case 12:
                ((CommentActivity) this.target).cardView.setVisibility(View.VISIBLE);
                try {
                    JSONArray comments = response.getJSONObject("data").getJSONArray("comments");
                    // An empty array only shows a toast; the loop below then adds nothing.
                    if (comments.length() == 0) {
                        CommentActivity commentActivity = (CommentActivity) this.target;
                        Toast.makeText(commentActivity, commentActivity.getString(R.string.txt_no_comment_found), Toast.LENGTH_LONG).show();
                    }
                    // Each comment's date is formatted with the activity context. The adapter is
                    // told of the change after every single item, and a JSONException partway
                    // through keeps the items already added.
                    while (itemIndex < comments.length()) {
                        CommentItem commentItem = new CommentItem();
                        JSONObject comment = comments.getJSONObject(itemIndex);
                        comment.getString("id");
                        commentItem.authorName = comment.getString("author_name");
                        commentItem.comment = comment.getString("comment");
                        commentItem.createdAt = ApiConfig.formatDate(((CommentActivity) this.target).getBaseContext(), comment.getString("created_at"));
                        ((CommentActivity) this.target).comments.add(commentItem);
                        ((CommentActivity) this.target).adapter.notifyDataSetChanged();
                        itemIndex++;
                    }
                } catch (JSONException e) {
                    // The toast casts target to Context, which holds here because kind 12 targets
                    // an activity.
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText((Context) this.target, "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }
                ((CommentActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // Same flow as kind 12, for reviews: each item carries first and last name, profile
            // image, description, rating and formatted date.
            case 15:
                ((ReviewActivity) this.target).reviewCard.setVisibility(View.VISIBLE);
                try {
                    JSONArray reviews = response.getJSONObject("data").getJSONArray("reviews");
                    if (reviews.length() == 0) {
                        ReviewActivity reviewActivity = (ReviewActivity) this.target;
                        Toast.makeText(reviewActivity, reviewActivity.getString(R.string.txt_no_review_found), Toast.LENGTH_LONG).show();
                    }
                    while (itemIndex < reviews.length()) {
                        ReviewItem reviewItem = new ReviewItem();
                        JSONObject review = reviews.getJSONObject(itemIndex);
                        review.getString("id");
                        reviewItem.firstName = review.getString("first_name");
                        reviewItem.lastName = review.getString("last_name");
                        reviewItem.profileImage = review.getString("profile_image");
                        review.getString("title");
                        reviewItem.description = review.getString("description");
                        reviewItem.rating = review.getString("rating");
                        reviewItem.createdAt = ApiConfig.formatDate(((ReviewActivity) this.target).getBaseContext(), review.getString("created_at"));
                        ((ReviewActivity) this.target).reviews.add(reviewItem);
                        ((ReviewActivity) this.target).adapter.notifyDataSetChanged();
                        itemIndex++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Toast.makeText((Context) this.target, "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
                }
                ((ReviewActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // Success for the profile image edit: the app-wide userImage becomes newImageName plus
            // ".jpeg", the back stack is cleared and the account screen replaces the container.
            case 18:
                try {
                    Log.d("MyTag", "dataObject: " + response.getJSONObject("data"));
                    // The data object is read first (in the log line above), so a response without
                    // data jumps to the catch before any state changes.
                    Toast.makeText(((EditProfileImageFragment) this.target).getActivity(), R.string.txt_profile_image_edited_successfully, Toast.LENGTH_LONG).show();
                    ((AppController) ((EditProfileImageFragment) this.target).getActivity().getApplication()).userImage = ((EditProfileImageFragment) this.target).newImageName + ".jpeg";
                    FragmentManager fragmentManager = ((EditProfileImageFragment) this.target).getParentFragmentManager();
                    // The count is taken once; popBackStack is asynchronous, so each call queues
                    // one pop. For example, 3 entries give 3 queued pops.
                    int backStackCount = fragmentManager.getBackStackEntryCount();
                    for (int index = 0; index < backStackCount; index++) {
                        fragmentManager.popBackStack();
                    }
                    // The account screen gets the my-account title and an empty keywords value in
                    // its arguments.
                    Fragment accountFragment = new AccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("theTitle", ((EditProfileImageFragment) this.target).getString(R.string.txt_my_account));
                    bundle.putString("theKeywords", "");
                    accountFragment.setArguments(bundle);
                    FragmentManager fragmentManager2 = ((EditProfileImageFragment) this.target).getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager2.beginTransaction();
                    transaction.setReorderingAllowed(true);
                    transaction.replace(R.id.mainActivityRelativeLayoutContainer, accountFragment, null);
                    // A plain commit, unlike the error paths, throws IllegalStateException if the
                    // state has already been saved.
                    transaction.commit();
                } catch (JSONException e) {
                    // On a parse failure the whole raw response is shown in a toast and logged,
                    // and nothing on the screen changes except the button reset below.
                    e.printStackTrace();
                    Toast.makeText(((EditProfileImageFragment) this.target).getActivity(), "" + response, Toast.LENGTH_LONG).show();
                    Log.d("MyTag", "Volley Catch Error 1: " + e);
                    Log.d("MyTag", "Volley Catch Error 2: " + response);
                }
                ((EditProfileImageFragment) this.target).editButton.setEnabled(true);
                ((EditProfileImageFragment) this.target).editButton.setText(R.string.txt_edit);
                ((EditProfileImageFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            // Any other kind is a PageFragment: each page adds a title and its contents, and the
            // card is hidden when the list is empty.
            default:
                try {
                    JSONArray pages = response.getJSONObject("data").getJSONArray("pages");
                    // Hidden only when the list is empty; the loop below shows the card again as
                    // soon as any page is added.
                    if (pages.length() == 0) {
                        ((PageFragment) this.target).cardView.setVisibility(View.GONE);
                    }
                    // Each added page notifies the adapter and shows the card, so one page is
                    // enough to make the list visible.
                    while (itemIndex < pages.length()) {
                        PageTag pageTag = new PageTag();
                        JSONObject page = pages.getJSONObject(itemIndex);
                        page.getString("id");
                        pageTag.title = page.getString("title");
                        pageTag.contents = page.getString("page_contents");
                        ((PageFragment) this.target).items.add(pageTag);
                        ((PageFragment) this.target).adapter.notifyDataSetChanged();
                        ((PageFragment) this.target).cardView.setVisibility(View.VISIBLE);
                        itemIndex++;
                    }
                } catch (JSONException e) {
                    // The error toast uses the fragment's activity as context, since the fragment
                    // itself is not a Context.
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    VolleyUtils.showErrorToast("Volley Catch Error: ", e, ((PageFragment) this.target).getActivity(), Toast.LENGTH_LONG);
                }
                ((PageFragment) this.target).progressBar.setVisibility(View.INVISIBLE);
                ((PageFragment) this.target).frameLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
