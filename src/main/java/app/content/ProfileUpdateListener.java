/*
 * Handles the server reply to a profile edit. A reply with a "data" object counts as success: the
 * values held in firstName, lastName and mobile are copied to the application object, every
 * back-stack entry is popped and an AccountFragment replaces the main container. A reply without
 * "data" is toasted raw. Either way, the fragment's save button and progress bar are reset, so
 * fragment must be set before the reply arrives.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.elvetor.app.R;
import com.elvetor.app.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to an edited profile (ClickActionListener kind 15): keeps the sent names and mobile as
 * the signed-in user's and returns to the account screen.
 */
public final class ProfileUpdateListener implements Response.Listener<JSONObject> {
    public EditProfileInformationFragment fragment;
    /**
     * These are the values that were sent; they, not anything read back from the reply, become the
     * user's stored details.
     */
    public String firstName, lastName, mobile;

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.d("MyTag", "dataObject: " + response.getJSONObject("data"));
            Toast.makeText(fragment.getActivity(), R.string.txt_profile_information_edited_successfully, Toast.LENGTH_LONG).show();
            AppController appController = (AppController) fragment.getActivity().getApplication();
            appController.userFirstName = firstName;
            appController.userLastName = lastName;
            appController.userMobile = mobile;
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            // The count is read once and popBackStack is called once per entry, so 2 entries give
            // 2 pops and an empty stack; the replace after them is not added to the back stack.
            int backStackCount = fragmentManager.getBackStackEntryCount();
            for (int index = 0; index < backStackCount; index++) {
                fragmentManager.popBackStack();
            }
            AccountFragment accountFragment = new AccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", fragment.getString(R.string.txt_my_account));
            bundle.putString("theKeywords", "");
            accountFragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.mainActivityRelativeLayoutContainer, accountFragment, null).commit();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), response + "", Toast.LENGTH_LONG).show();
        }
        // Runs after both outcomes, so a failed save leaves the form usable again.
        fragment.saveButton.setEnabled(true);
        fragment.saveButton.setText(R.string.txt_edit);
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
