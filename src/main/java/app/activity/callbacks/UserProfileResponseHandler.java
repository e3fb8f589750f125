/*
 * Copies a user record from a Volley JSON reply into the AppController for the splash screen.
 * onResponse takes the id, email, names, mobile, image and creation time from the first element of
 * data.user. The keys read between them must also be present, or parsing stops early. mode matters
 * only when the request fails: there it selects the retry code bound to the try-again button, 9
 * for mode 0 and 13 for any other value. A parse failure always binds code 11, regardless of mode.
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

public final class UserProfileResponseHandler implements ErrorListener, Listener<JSONObject>
{
    public final SplashActivity activity;
    /**
     * onResponse behaves the same for every mode; only onErrorResponse reads this field.
     */
    public final int mode;

    public UserProfileResponseHandler(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray arr = data.getJSONArray("user");

            // Only the first user row is read, so an empty user array throws JSONException before
            // any field is stored.
            JSONObject row = arr.getJSONObject(0);

            ((AppController) activity.getApplication()).userId = row.getString("id");
            ((AppController) activity.getApplication()).userEmail = row.getString("email");
            ((AppController) activity.getApplication()).userFirstName = row.getString("first_name");
            ((AppController) activity.getApplication()).userLastName = row.getString("last_name");
            ((AppController) activity.getApplication()).userMobile = row.getString("mobile");
            ((AppController) activity.getApplication()).userImage = row.getString("image");
            // Each of these four keys must be present; a missing one throws before userCreatedAt
            // below is stored.
            String onesignalPlayerId = row.getString("onesignal_player_id");
            String roleId = row.getString("role_id");
            String statusId = row.getString("status_id");
            String lastLogin = row.getString("last_login");
            ((AppController) activity.getApplication()).userCreatedAt = row.getString("created_at");

        } catch (JSONException e) {
            // On a parse failure the toast and the retry button appear, but the progress bar stays
            // visible because only onErrorResponse hides it.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
            activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
            // Set try again button click event
            activity.tryAgainButton.setOnClickListener(new ClickActionListener(11, this));
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The two branches differ only in the retry code: mode 0 binds 9, and any other mode, such
        // as 1, binds 13.
        switch (mode)
        {
            case 0:
                // The progress bar is hidden before the retry button appears, so after a failed
                // request only the retry control and the toast remain.
                activity.progressBar.setVisibility(android.view.View.GONE);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
                activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
                activity.tryAgainButton.setOnClickListener(new ClickActionListener(9, this));
                Log.d("MyTag", "Volley Error 1: "+error);
                VolleyUtils.logVolleyError(error, new StringBuilder("Volley Error 2: "), "MyTag");
                break;
            default:
                activity.progressBar.setVisibility(android.view.View.GONE);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt_network_connection_error), Toast.LENGTH_LONG).show();
                activity.tryAgainButton.setVisibility(android.view.View.VISIBLE);
                activity.tryAgainButton.setOnClickListener(new ClickActionListener(13, this));
                Log.d("MyTag", "Volley Error 1: "+error);
                VolleyUtils.logVolleyError(error, new StringBuilder("Volley Error 2: "), "MyTag");
                break;
        }
    }
}
