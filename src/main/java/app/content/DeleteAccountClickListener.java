/*
 * Handles both buttons of the delete-account dialog built by ProfileMenuClickListener. Index 0
 * does nothing, and any other index sends the delete-account request for the signed-in user. The
 * AccountFragment is reached through the owner listener, and the reply goes to a ResponseHandler
 * and an ErrorHandler built with that fragment.
 */
package app.content;

import android.content.DialogInterface;
import android.view.View;

import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import app.ui.dispatch.ResponseHandler;
import app.util.ErrorHandler;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    /**
     * Set when the dialog is built, 0 for the negative button and 1 for the positive one. The
     * which argument of onClick is not consulted.
     */
    public final int index;

    public final ProfileMenuClickListener owner;

    public DeleteAccountClickListener(ProfileMenuClickListener owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                break;
            default:
                AccountFragment fragment = this.owner.fragment;

                // createParams is called with the fragment's progressBar and View.VISIBLE, and its
                // result is the JSON body filled in below.
                JSONObject params = VolleyUtils.createParams(fragment.progressBar, View.VISIBLE);
                // The user id is read from the AppController application object, so the fragment
                // must still be attached to an activity here.
                String userId = ((AppController) fragment.getActivity().getApplication()).userId;
                try {
                    params.put("api_id", "1");
                    params.put("api_key", "YOUR_API_KEY");
                    params.put("id", userId);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                Listener<JSONObject> responseListener = new ResponseHandler(19, fragment);
                ErrorListener errorListener = new ErrorHandler(23, fragment);
                JsonObjectRequest volleyRequest = new JsonObjectRequest(
                        ApiConfig.deleteAccountUrl,
                        params,
                        responseListener,
                        errorListener
                );
                // Only this request sets its own RetryPolicy (40000). The other requests shown
                // keep the one JsonObjectRequest starts with.
                volleyRequest.setRetryPolicy(new DefaultRetryPolicy(40000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The request is only queued here, and its outcome reaches the handlers later
                // through Volley's delivery.
                AppController.getInstance().addToRequestQueue(volleyRequest);
        }

    }
}
