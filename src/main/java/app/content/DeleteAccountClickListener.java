package app.content;

import android.content.DialogInterface;

import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import com.elvetor.app.network.ApiCallback;
import com.elvetor.app.network.ApiResponseCallback;
import com.elvetor.app.network.RetryPolicy;
import com.elvetor.app.request.ApiRequest;
import app.ui.dispatch.ResponseHandler;
import app.util.ErrorHandler;
import com.google.android.material.datepicker.f_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Button handler for the delete-account dialog. Index 0 does nothing, and any other index sends
 * the delete request for the signed-in user.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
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

                JSONObject params = f_2.p(fragment.progressBar, 0);
                // This cast requires the app's Application class to be AppController.
                String userId = ((AppController) fragment.i().getApplication()).userId;
                try {
                    params.put("api_id", "1");
                    params.put("api_key", "YOUR_API_KEY");
                    // If userId is null, the "id" key is left out of the request.
                    params.put("id", userId);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                ApiResponseCallback responseListener = new ResponseHandler(19, fragment);
                ApiCallback errorListener = new ErrorHandler(23, fragment);
                ApiRequest volleyRequest = new ApiRequest(
                        ApiConfig.deleteAccountUrl,
                        params,
                        responseListener,
                        errorListener
                );
                // Only this request sets its own RetryPolicy (40000). The other requests shown
                // keep the one ApiRequest starts with.
                volleyRequest.retryPolicy = new RetryPolicy(40000);
                AppController.getInstance().addToRequestQueue(volleyRequest);
        }

    }
}
