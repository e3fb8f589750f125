/*
 * Handles the reply and the error of a Volley request for the splash screen's ad settings. On
 * success it reads the first element of data.adMob and stores the banner unit id, banner status
 * and interstitial unit id on the AppController; every other key read there must also be present,
 * or parsing stops. When the request itself fails, it hides the progress bar, shows a network
 * error toast and binds the try-again button to a retry through ClickActionListener.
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

public final class AdMobResponseHandler implements Listener<JSONObject>, ErrorListener
{
    public final SplashActivity activity;

    public AdMobResponseHandler(SplashActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each getString throws JSONException when its key is missing, so parsing stops at the first
     * absent key. Fields assigned before that point stay stored on the AppController, and later
     * ones keep their old values.
     */
    @Override
    public void onResponse(JSONObject response)
    {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray adMob = data.getJSONArray("adMob");

            // Only index 0 is read, so an empty adMob array throws JSONException here and nothing
            // is stored.
            JSONObject obj = adMob.getJSONObject(0);

            String applicationId = obj.getString("application_id");
            String appOpenAdUnitId = obj.getString("app_open_ad_unit_id");
            String appOpenAdStatus = obj.getString("app_open_ad_status");
            ((AppController) activity.getApplication()).bannerAdUnitId = obj.getString("banner_ad_unit_id");
            String bannerAdSize = obj.getString("banner_ad_size");
            ((AppController) activity.getApplication()).bannerAdStatus = obj.getString("banner_ad_status");
            ((AppController) activity.getApplication()).bannerAdStatus = obj.getString("banner_ad_status");
            ((AppController) activity.getApplication()).interstitialAdUnitId = obj.getString("interstitial_ad_unit_id");
            String interstitialAdClicks = obj.getString("interstitial_ad_clicks");
            String interstitialAdStatus = obj.getString("interstitial_ad_status");

        } catch (JSONException e) {
            // A parse failure is only logged, together with the raw reply; the progress bar and
            // the try-again button are left as they were.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.progressBar.setVisibility(android.view.View.GONE);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
        activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so each failure rebinds the button to
        // code 12 with this same handler.
        activity.tryAgainButton.setOnClickListener(new ClickActionListener(12, this));
        Log.d("MyTag", "Volley Error 1: "+error);
        VolleyUtils.logVolleyError(error, new StringBuilder("Volley Error 2: "), "MyTag");
    }
}
