/*
 * Runs app start-up. It animates the two logos and starts the ads client initialization, which
 * happens at most once per process through AdSettingManager's locks and flags. It then sends
 * Volley requests: a user profile request when a user_id is saved, and always a locale request and
 * a settings request. It stores the saved locale and text direction in static fields that other
 * activities read. Each request gets response handlers built with this activity and a mode number,
 * and one class can serve as the success handler of one request and the error handler of another.
 * requestConfig sends the config request, and checkMaintenance either shows a maintenance dialog
 * or posts the next step.
 */
package com.elvetor.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import adclient.AdFlagRegistry;
import adclient.AdSettingManager;
import adclient.InitRunnable;
import adclient.InitStatusCallback;
import adclient.RequestConfigurationParcel;

import adconfig.AdRequestSettings;

import adutil.AdExecutors;
import adutil.AdLog;

import app.activity.callbacks.ActionDialogListener;
import callbacks.AdInitListener;
import app.activity.callbacks.AdMobResponseHandler;
import app.activity.callbacks.SplashResponseHandler;
import app.activity.callbacks.UserProfileResponseHandler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import app.ui.handlers.ActivityRunnable;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.uo;
import com.google.android.material.button.MaterialButton;
import com.elvetor.app.util.VolleyUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

import com.elvetor.app.config.ApiConfig;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SplashActivity extends AppCompatActivity {
    /**
     * These are static so that other activities can read them without an instance. Both stay null
     * until onCreate here reads the preferences.
     */
    public static String locale;
    public static String direction;
    public SharedPreferences prefs;


    public String upgradeAlarm;
    public String downloadUrl;
    public String versionCode;
    public String versionTitle;

    public TextView textViewTitle;
    public TextView textViewAppDescription;
    public ProgressBar progressBar;
    public MaterialButton tryAgainButton;
    public final int appVersionCode = 9;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Animation animationPushDownIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
        findViewById(R.id.logo).startAnimation(animationPushDownIn);

        Animation animationPushUpIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        findViewById(R.id.logo_big).startAnimation(animationPushUpIn);

        // Mobile Ads initialization: runs once, later callers only wait or get the status
        final AdInitListener initializationListener = new AdInitListener();
        AdSettingManager adSettings = AdSettingManager.getInstance();
        boolean startInitialization = false;
        // The check and the set happen under one lock, so only one caller ever gets
        // startInitialization true. If initialization is running, the caller's listener joins the
        // list. If it is finished, the status is read and logged. Otherwise this caller marks it
        // running, adds its listener and owns the start.
        synchronized (adSettings.initLock) {
            if (adSettings.initializing) {
                adSettings.initListeners.add(initializationListener);
            } else if (adSettings.initialized) {
                adSettings.getInitializationStatus();
                Log.d("MyTag", "AdMob Initialize Complete.");
            } else {
                adSettings.initializing = true;
                adSettings.initListeners.add(initializationListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // Setup runs after initLock is released, under settingsLock instead, so callers that
            // only check the flags under initLock are not held up by it.
            synchronized (adSettings.settingsLock) {
                try {
                    adSettings.createClient(this);
                    adSettings.client.registerInitCallback(new InitStatusCallback(adSettings));
                    adSettings.client.setAdapterCreator(new uo());
                    AdRequestSettings requestSettings = adSettings.requestSettings;
                    // The configuration parcel is sent only when either tag differs from -1.
                    if (requestSettings.childDirectedTag != -1 || requestSettings.underAgeTag != -1) {
                        try {
                            adSettings.client.setRequestConfiguration(new RequestConfigurationParcel(requestSettings));
                        } catch (RemoteException e) {
                            AdLog.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdLog.warning("MobileAdsSettingManager initialization failed", e);
                }
                ji.a(this);
                // Both executor paths also need the flag read from AdFlagRegistry to be true. The
                // first path uses backgroundExecutor with InitRunnable mode 0, and the second uses
                // secondaryExecutor with mode 1. When neither holds, initialization runs
                // synchronously here inside onCreate.
                if ((Boolean) kj.a.m() && (Boolean) AdFlagRegistry.instance.store.read(ji.ja)) {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new InitRunnable(adSettings, this, 0));
                } else if ((Boolean) kj.b.m() && (Boolean) AdFlagRegistry.instance.store.read(ji.ja)) {
                    AdExecutors.secondaryExecutor.execute(new InitRunnable(adSettings, this, 1));
                } else {
                    AdLog.info("Initializing on calling thread");
                    adSettings.startInitialization(this);
                }
            }
        }

        textViewTitle = findViewById(R.id.textViewTitle);
        textViewAppDescription = findViewById(R.id.textViewAppDescription);
        progressBar = findViewById(R.id.progressBar);

        tryAgainButton = findViewById(R.id.btn_try_again_splash_activity);
        tryAgainButton.setVisibility(View.GONE);

        prefs = getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);

        // The profile request goes out only when a user id was saved earlier. With no saved id, no
        // profile request is made.
        String userId = prefs.getString("user_id", null);
        if (userId != null) {

            JSONObject params = VolleyUtils.createParams(progressBar, View.VISIBLE);
            try {
                params.put("api_id", "1");
                params.put("api_key", "YOUR_API_KEY");
                params.put("id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // In the profile request, UserProfileResponseHandler mode 1 handles success and
            // AdMobResponseHandler handles errors.
            UserProfileResponseHandler callback = new UserProfileResponseHandler(this, 1);
            AdMobResponseHandler errorListener = new AdMobResponseHandler(this);
            JsonObjectRequest request = new JsonObjectRequest(ApiConfig.USER_PROFILE_URL, params, callback, errorListener);
            AppController.getInstance().addToRequestQueue(request);

        }

        // These are read before the locale request is built, so the request carries the saved
        // locale, or ApiConfig.DEFAULT_LOCALE on first run.
        locale = prefs.getString("lang_locale", ApiConfig.DEFAULT_LOCALE);
        direction = prefs.getString("lang_direction", ApiConfig.DEFAULT_DIRECTION);

        ApiConfig.applyLocale(this, new Locale(locale));

        JSONObject params = VolleyUtils.createParams(progressBar, View.VISIBLE);
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("locale", SplashActivity.locale);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In the locale request, SplashResponseHandler mode 0 handles success and
        // UserProfileResponseHandler mode 0 handles errors. The requests run in parallel on the
        // Volley queue, so their handlers may run in any order.
        SplashResponseHandler callback = new SplashResponseHandler(this, 0);
        UserProfileResponseHandler errorListener = new UserProfileResponseHandler(this, 0);
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.LOCALE_URL, params, callback, errorListener);
        // Only the locale request gets a RetryPolicy, built with 60000; the other requests keep
        // whatever policy JsonObjectRequest starts with.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);

        JSONObject settingParams = VolleyUtils.createParams(progressBar, View.VISIBLE);

        try {
            settingParams.put("api_id", "1");
            settingParams.put("api_key", "YOUR_API_KEY");
            settingParams.put("id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In the settings request, AdMobResponseHandler handles success and SplashResponseHandler
        // mode 1 handles errors.
        AdMobResponseHandler settingsCallback = new AdMobResponseHandler(this);
        SplashResponseHandler settingsErrorListener = new SplashResponseHandler(this, 1);
        JsonObjectRequest settingsRequest = new JsonObjectRequest(ApiConfig.SETTINGS_URL, settingParams, settingsCallback, settingsErrorListener);

        AppController.getInstance().addToRequestQueue(settingsRequest);

    }

    /**
     * Static and takes the activity as a parameter. It sends only api_id and api_key to
     * CONFIG_URL. SplashResponseHandler mode 2 handles success and UserProfileResponseHandler mode
     * 2 handles errors.
     */
    public static void requestConfig(SplashActivity activity) {

        JSONObject params = VolleyUtils.createParams(activity.progressBar, View.VISIBLE);
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SplashResponseHandler callback = new SplashResponseHandler(activity, 2);
        UserProfileResponseHandler errorListener = new UserProfileResponseHandler(activity, 2);
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.CONFIG_URL, params, callback, errorListener);
        AppController.getInstance().addToRequestQueue(request);

    }

    public final void checkMaintenance() {
        // maintenanceFlag must be set before this is called, because equals on a null flag throws
        // NullPointerException.
        String maintenanceFlag = ((AppController) getApplication()).maintenanceFlag;
        String maintenanceMessage = ((AppController) getApplication()).maintenanceMessage;
        // Only the exact string "1" turns on the maintenance dialog. Any other value goes on to
        // the next step.
        if (maintenanceFlag.equals("1")) {
            AlertDialog.Builder dialog = new MaterialAlertDialogBuilder(this);
            dialog.setTitle(R.string.txt_maintenance_title);
            dialog.setMessage(
                    maintenanceMessage);
            // The dialog's OK button is handled by ActionDialogListener mode 1.
            dialog.setPositiveButton(R.string.txt_ok, new ActionDialogListener(1, this));
            dialog.create();
            dialog.show();
        } else {
            // Posting with a delay of 0 runs ActivityRunnable mode 15 on a later pass of this
            // thread's Looper, after checkMaintenance returns, not inside it.
            new Handler().postDelayed(new ActivityRunnable(15, this), 0);
        }
    }

}
