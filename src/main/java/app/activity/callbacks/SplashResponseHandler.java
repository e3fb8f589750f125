/*
 * Parses the two JSON replies the splash screen depends on, choosing the format by mode: 0 means
 * app settings, and any other value means the version record. A settings reply stores the app
 * name, description, page texts, maintenance values and advertising and language flags on the
 * AppController and fills the title views. It then calls either SplashActivity.requestConfig or
 * activity.checkMaintenance, depending on ApiConfig.requestConfigEnabled. A version reply stores
 * its fields on the activity, then either shows an update dialog whose buttons are
 * UpdateDialogListener instances bound to this handler, or goes on to checkMaintenance. Parse
 * failures and request errors show the try-again button bound through ClickActionListener.
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.handlers.ClickActionListener;
import androidx.appcompat.app.AlertDialog;
import com.elvetor.app.config.ApiConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

public final class SplashResponseHandler implements Listener<JSONObject>, ErrorListener
{
    public final SplashActivity activity;
    /**
     * Only 0 is treated specially; every other value selects the version branch in handleResponse.
     */
    public final int mode;

    public SplashResponseHandler(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Each branch parses inside its own try block, so a JSONException never reaches Volley. A
     * missing key still aborts the rest of its branch, including the navigation step at the end of
     * that branch.
     */
    public void handleResponse(JSONObject response)
    {
        JSONObject data;
        switch (mode) {

            case 0:
                String websiteUrl;
                String installationUrl;
                String termsUrl;

                String emailAddress;
                String phone1;
                String phone2;
                String address;
                String latitude;
                String longitude;

                String calendarType;
                String timezone;

                String lightLogoMobile;
                String darkLogoMobile;
                String breadcrumbsImage;
                String lightIcLauncher;
                String darkIcLauncher;

                String facebook;
                String instagram;
                String whatsapp;
                String telegram;
                String skype;
                String twitter;
                String linkedin;
                String custom;

                String onesignalAppId;
                String onesignalRestApiKey;
                String youtubeApiKey;
                String googleMapApiKey;

                try {
                    data = response.getJSONObject("data");
                    JSONArray settings = data.getJSONArray("settings");

                    // Only the first settings row is read. An empty settings array throws
                    // JSONException, and the catch block then offers a retry.
                    JSONObject row = settings.getJSONObject(0);
                    ((AppController) activity.getApplication()).appName = row.getString("app_name");
                    ((AppController) activity.getApplication()).appDescription = row.getString("app_description");

                    websiteUrl = row.getString("website_url");
                    installationUrl = row.getString("installation_url");
                    termsUrl = row.getString("terms_url");

                    emailAddress = row.getString("email_address");
                    phone1 = row.getString("phone1");
                    phone2 = row.getString("phone2");
                    address = row.getString("address");
                    latitude = row.getString("latitude");
                    longitude = row.getString("longitude");

                    calendarType = row.getString("calendar_type");
                    timezone = row.getString("timezone");

                    lightLogoMobile = row.getString("light_logo_mobile");
                    darkLogoMobile = row.getString("dark_logo_mobile");
                    breadcrumbsImage = row.getString("breadcrumbs_image");
                    lightIcLauncher = row.getString("light_ic_launcher");
                    darkIcLauncher = row.getString("dark_ic_launcher");

                    facebook = row.getString("facebook");
                    instagram = row.getString("instagram");
                    whatsapp = row.getString("whatsapp");
                    telegram = row.getString("telegram");
                    skype = row.getString("skype");
                    twitter = row.getString("twitter");
                    linkedin = row.getString("linkedin");
                    custom = row.getString("custom");

                    onesignalAppId = row.getString("onesignal_app_id");
                    onesignalRestApiKey = row.getString("onesignal_rest_api_key");
                    youtubeApiKey = row.getString("youtube_api_key");
                    googleMapApiKey = row.getString("google_map_api_key");

                    ((AppController) activity.getApplication()).termsContent = row.getString("page_terms");
                    ((AppController) activity.getApplication()).privacyContent = row.getString("page_privacy");
                    ((AppController) activity.getApplication()).aboutContent = row.getString("page_about");
                    ((AppController) activity.getApplication()).advertisementContent = row.getString("page_advertisement");

                    ((AppController) activity.getApplication()).maintenanceMessage = row.getString("maintenance_text");
                    ((AppController) activity.getApplication()).maintenanceFlag = row.getString("maintenance_android");

                    String allowRegistration = row.getString("registration");
                    String verifyEmailAddress = row.getString("email_verification");
                    String verifyMobileNumber = row.getString("mobile_verification");

                    ((AppController) activity.getApplication()).showAdvertising = row.getString("show_advertising");
                    ((AppController) activity.getApplication()).switchLanguage = row.getString("switch_language");

                    String locale = row.getString("locale");

                    // The title views receive the same strings that were just stored on the
                    // AppController.
                    activity.textViewTitle.setText(row.getString("app_name"));
                    activity.textViewAppDescription.setText(row.getString("app_description"));

                    // Exactly one next step runs. With the ApiConfig flag true, requestConfig
                    // starts and checkMaintenance is not called from here; with it false, the
                    // maintenance check runs directly.
                    if (ApiConfig.requestConfigEnabled) {
                        SplashActivity.requestConfig(activity);
                    } else {
                        activity.checkMaintenance();
                    }

                } catch (JSONException e) {
                    // A settings parse failure binds retry code 8, while version failures and
                    // request errors bind code 10. The progress bar stays visible in this path.
                    e.printStackTrace();
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
                    activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
                    activity.tryAgainButton.setOnClickListener(new ClickActionListener(8, this));
                    Log.d("MyTag", "Volley Catch Error: " + e);
                }
                break;

            default:
                int versionCode;

                try {
                    data = response.getJSONObject("data");
                    JSONObject version = data.getJSONObject("version");
                    activity.versionTitle = version.getString("title");
                    // The version fields are kept on the activity; UpdateDialogListener reads the
                    // download URL from there.
                    activity.versionCode = version.getString("version_code");
                    String versionName = version.getString("version_name");
                    activity.upgradeAlarm = version.getString("upgrade_alarm");
                    activity.downloadUrl = version.getString("download_url");
                    String releaseDate = version.getString("release_date");

                    // version_code must be a decimal integer string; "10", for example, gives 10.
                    // Any other text makes parseInt throw NumberFormatException, which the
                    // JSONException handler below does not catch.
                    versionCode = Integer.parseInt(activity.versionCode);

                    // The dialog is shown only when the server version is greater than
                    // appVersionCode, for example 10 > 9; at 9 or lower the maintenance check
                    // runs.
                    if (activity.appVersionCode < versionCode)
                    {
                        // Both branches assign dialogBuilder, so show() below always works with a
                        // fully configured builder.
                        AlertDialog.Builder dialogBuilder;
                        // If upgrade_alarm is "1", the dialog offers download (action 1) and close
                        // (action 0), and close finishes the splash screen. Any other value offers
                        // download (action 3) and later (action 2), and later continues to
                        // checkMaintenance. Both download buttons open downloadUrl and then
                        // finish.
                        if(activity.upgradeAlarm.equals("1"))
                        {
                            dialogBuilder = new MaterialAlertDialogBuilder(activity);
                            dialogBuilder.setTitle(activity.versionTitle);

                            String alertDescription = activity.getString(R.string.txt_a_new_version_of_the_application_is_available);
                            dialogBuilder.setMessage(alertDescription);

                            dialogBuilder.setPositiveButton(R.string.txt_download, new UpdateDialogListener(this, 1));

                            UpdateDialogListener dialogClickListener = new UpdateDialogListener(this, 0);
                            dialogBuilder.setNegativeButton(
                                    R.string.txt_close,
                                    dialogClickListener);
                            dialogBuilder.create();
                        }
                        else
                        {
                            dialogBuilder = new MaterialAlertDialogBuilder(activity);
                            dialogBuilder.setTitle(activity.versionTitle);
                            dialogBuilder.setMessage(R.string.txt_a_new_version_of_the_application_is_available);
                            dialogBuilder.setPositiveButton(R.string.txt_download, new UpdateDialogListener(this, 3));

                            UpdateDialogListener updateDialogListener = new UpdateDialogListener(this, 2);
                            dialogBuilder.setNegativeButton(
                                    R.string.txt_later,
                                    updateDialogListener);
                            dialogBuilder.create();
                        }

                        // The builder's show() creates a dialog from the settings above and
                        // displays it.
                        dialogBuilder.show();
                    }
                    else
                    {
                        activity.checkMaintenance();
                    }

                } catch (JSONException e) {
                    // A version parse failure logs the error and the raw reply and offers a retry
                    // with code 10. It shows no toast and leaves the progress bar visible.
                    e.printStackTrace();
                    Log.d("MyTag", "Volley Catch Error: " + e);
                    Log.d("MyTag", "Volley Catch Error: " + response);
                    activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
                    activity.tryAgainButton.setOnClickListener(new ClickActionListener(10, this));
                }
                break;
        }
    }

    /**
     * Both mode branches pass the reply to handleResponse, which makes its own choice by mode.
     */
    @Override
    public void onResponse(JSONObject response)
    {
        switch (mode) {
            case 0:
                handleResponse(response);
                break;
            default:
                handleResponse(response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // A failed request in either mode takes this path: it hides the progress bar, shows the
        // network error toast and binds retry code 10.
        activity.progressBar.setVisibility(android.view.View.GONE);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
        activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
        activity.tryAgainButton.setOnClickListener(new ClickActionListener(10, this));
        Log.d("MyTag", "Volley Error 1: "+error);
        VolleyUtils.logVolleyError(error, new StringBuilder("Volley Error 2: "), "MyTag");
    }
}
