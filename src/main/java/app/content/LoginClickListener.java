/*
 * Serves the two buttons of the login screen, chosen by index. Index 0 replaces the screen with a
 * RegisterFragment, and any other index checks the typed email and password and, if they pass,
 * sends the login request. The checks run in order and stop at the first failure, so only one
 * toast shows per tap. On a valid form it hides the keyboard, disables the login button with a
 * please-wait label and queues the request for a ResponseHandler and an ErrorHandler built with
 * the fragment.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import app.ui.dispatch.ResponseHandler;
import app.util.ErrorHandler;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Picks the button this instance serves: 0 is register, and any other value is login.
     */
    public final int index;

    public final LoginFragment owner;

    public LoginClickListener(LoginFragment loginFragment, int index) {
        this.index = index;
        this.owner = loginFragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.index) {

            case 0:
                Fragment registerFragment = new RegisterFragment();

                // The title is stored on the fragment as well as passed in the bundle.
                owner.title = owner.getString(
                        R.string.txt_register);
                Bundle bundle = new Bundle();
                bundle.putString(
                        "theTitle",
                        owner.title);
                bundle.putString("theKeywords", "");
                registerFragment.setArguments(bundle);

                FragmentManager manager = owner.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setReorderingAllowed(true);
                // There is no addToBackStack here, so Back from the register screen does not
                // return to the login screen.
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, registerFragment, null);
                transaction.commit();
                break;

            default:

                String email = owner.emailInput.getText()
                        .toString();
                String password = owner.passwordInput.getText()
                        .toString();

                // Checks run in this order: empty email, isValidEmail, empty password, then length
                // under 6. An email that isValidEmail accepts, paired with "12345", passes the
                // first three and stops at the length check, since 5 < 6. No trimming is done, so
                // a lone space is not empty.
                if (email.equals("")) {

                    Toast.makeText(owner.getActivity(),
                            owner.getString(R.string.txt_please_enter_your_email_address),
                            Toast.LENGTH_SHORT)
                            .show();

                } else if (!ApiConfig.isValidEmail(email)) {

                    Toast.makeText(owner.getActivity(),
                            owner.getString(R.string.txt_please_enter_a_valid_email_address),
                            Toast.LENGTH_SHORT)
                            .show();

                } else if (password.equals("")) {

                    Toast.makeText(owner.getActivity(),
                            owner.getString(R.string.txt_please_enter_your_password),
                            Toast.LENGTH_SHORT)
                            .show();

                } else if (password.length() < 6) {

                    Toast.makeText(owner.getActivity(),
                            owner.getString(R.string.txt_your_password_should_be_at_least_6_characters),
                            Toast.LENGTH_SHORT)
                            .show();

                } else {

                    InputMethodManager inputMethodManager;

                    // A null activity, as for a detached fragment, throws NullPointerException at
                    // getSystemService.
                    Context context = owner.getActivity();
                    inputMethodManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while it is accepting text for a focused view.
                    if (inputMethodManager.isAcceptingText() && owner.getActivity().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(
                                owner.getActivity()
                                        .getCurrentFocus()
                                        .getWindowToken(),
                                0);
                    }
                    // Disabling the button stops a second tap from sending a duplicate request.
                    // Nothing in this class enables it again or restores its label.
                    owner.loginButton.setEnabled(false);
                    owner.loginButton.setText(R.string.txt_please_wait);

                    // Called with the fragment's progressBar and View.VISIBLE, and its result is
                    // the JSON body filled in below.
                    JSONObject params = VolleyUtils.createParams(owner.progressBar, View.VISIBLE);

                    try {
                        params.put("api_id", "1");
                        params.put("api_key", "YOUR_API_KEY");
                        params.put("email", email);
                        params.put("password", password);
                        // The locale is read from a static field of SplashActivity, so it holds
                        // whatever was last stored there.
                        params.put("locale", SplashActivity.locale);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    Listener<JSONObject> responseListener = new ResponseHandler(24, owner);
                    ErrorListener errorListener = new ErrorHandler(28, owner);
                    JsonObjectRequest request = new JsonObjectRequest(
                            ApiConfig.loginUrl,
                            params,
                            responseListener,
                            errorListener
                    );
                    AppController.getInstance().addToRequestQueue(request);
                }
            }
        }
    }
