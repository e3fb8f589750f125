/*
 * Application subclass that holds process-wide state. It keeps a static instance set in onCreate
 * and public string fields for settings, maintenance state and the signed-in user. It also keeps
 * one Volley RequestQueue that is created lazily and shared by every addToRequestQueue call.
 */
package com.elvetor.app.app;

import android.app.Application;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import com.android.volley.toolbox.Volley;

public class AppController extends Application {
    /**
     * SplashActivity.checkMaintenance compares this flag with "1", so it must be set before that
     * method runs.
     */
    public String maintenanceFlag;
    public String maintenanceMessage;
    /**
     * Set in onCreate, which Android runs before any activity is created. getInstance returns null
     * before that point.
     */
    public static AppController instance;

    public RequestQueue requestQueue;

    public String appSettingB;
    public String appSettingC;

    public String appSettingD;
    public String appSettingE;
    public String appSettingF;
    public String appSettingG;
    public String appSettingJ;

    public String appSettingM;
    public String appSettingN;
    public String appSettingO;
    public String appSettingP;


    public String appSettingR;

    public String appSettingS;
    public String appSettingT;

    public String appSettingU;

    // Settings from the start requests (SplashResponseHandler, AdMobResponseHandler).
    public String appName;
    public String appDescription;
    public String switchLanguage;
    public String termsContent;
    public String privacyContent;
    public String aboutContent;
    public String advertisementContent;
    public String showAdvertising;
    public String bannerAdUnitId;
    public String bannerAdStatus;
    public String interstitialAdUnitId;

    // The signed-in user (UserProfileResponseHandler); userId is null when nobody is signed in.
    public String userId;
    public String userEmail;
    public String userFirstName;
    public String userLastName;
    public String userMobile;
    public String userImage;
    public String userCreatedAt;


    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

    }

    public static synchronized AppController getInstance() {
        return instance;
    }
    /**
     * The queue is built on the first call from the application context, so it is not tied to any
     * one activity. Because the method is synchronized, concurrent first calls cannot each create
     * a queue. Adding a request to the queue is what starts it.
     */
    public final synchronized void addToRequestQueue(Request<?> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);

    }


}
