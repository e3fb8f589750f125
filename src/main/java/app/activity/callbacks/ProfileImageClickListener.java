/*
 * Handles taps on the two profile-image screens, where kind chooses both the owner's type and the
 * action. Kinds 0 and 2 launch a system picker for any image type with request code 2. Kinds 1 and
 * 3 disable the edit button, show the progress bar and post the user id, image name and Base64
 * image through upload. The owner is cast to the type its kind implies, so a mismatched owner and
 * kind fails with ClassCastException.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvetor.app.R;
import com.elvetor.app.activity.EditProfileImageActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.EditProfileImageFragment;
import app.ui.dispatch.ResponseHandler;
import app.ui.handlers.TextViewHelperState;
import app.util.ErrorHandler;

/**
 * Clicks of the profile-image screens: 0 and 1 serve EditProfileImageActivity, 2 and 3
 * EditProfileImageFragment. 0 and 2 open the image picker (request code 2), 1 and 3 upload the
 * picked image.
 */
public final class ProfileImageClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ProfileImageClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        switch (kind) {
            case 0:
                ((EditProfileImageActivity) owner).startActivityForResult(picker, 2);
                return;
            case 1: {
                EditProfileImageActivity activity = (EditProfileImageActivity) owner;
                activity.editButton.setEnabled(false);
                activity.editButton.setText(R.string.txt_please_wait);
                activity.progressBar.setVisibility(View.VISIBLE);
                // Disabling the button blocks a second upload while this one is queued; by
                // upload's parameter order, ErrorHandler kind 21 receives the reply and
                // TextViewHelperState kind 13 receives the error.
                upload(activity.userId, activity.imageName, activity.encodedImage, new ErrorHandler(21, activity), new TextViewHelperState(13, activity));
                return;
            }
            case 2:
                ((EditProfileImageFragment) owner).getActivity().startActivityForResult(picker, 2);
                return;
            default: {
                EditProfileImageFragment fragment = (EditProfileImageFragment) owner;
                fragment.editButton.setEnabled(false);
                fragment.editButton.setText(R.string.txt_please_wait);
                fragment.progressBar.setVisibility(View.VISIBLE);
                // The fragment keeps no user id of its own, so the signed-in id is read from the
                // application object.
                String userId = ((AppController) fragment.getActivity().getApplication()).userId;
                // The roles are swapped here: TextViewHelperState kind 18 gets the reply and
                // ResponseHandler kind 22 gets the error.
                upload(userId, fragment.newImageName, fragment.encodedImage, new TextViewHelperState(18, fragment), new ResponseHandler(22, fragment));
            }
        }
    }

    /**
     * Because the body is non-null, JsonObjectRequest sends a POST through the shared queue. A
     * null imageName or image leaves its key out, since JSONObject.put with a null value removes
     * the key.
     */
    private static void upload(String userId, String imageName, String image, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("id", userId);
            params.put("image_name", imageName);
            params.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(ApiConfig.uploadProfileImageUrl, params, listener, errorListener));
    }
}
