/*
 * Handles the two taps on the registration screen: the link to the login screen and the register
 * button. RegisterFragment attaches one instance per control, with mode 0 for the link and mode 1
 * for the button. The button path reads the form fields straight from the fragment and checks them
 * in a fixed order. Only when every check passes does it lock the button, show progress and queue
 * a registration request, whose outcome goes to two separate listener objects.
 */
package app.content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;

import com.elvetor.app.config.ApiConfig;
import app.util.ErrorHandler;
import app.ui.handlers.TextViewHelperState;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterClickListener implements View.OnClickListener {

    public final RegisterFragment fragment;
    /**
     * 0 swaps in the login screen. Any other value validates and submits the form.
     */
    public final int mode;

    public RegisterClickListener(RegisterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                LoginFragment loginFragment = new LoginFragment();
                // The fragment's own title field is overwritten with the login title before it is
                // passed on in the bundle.
                this.fragment.title = this.fragment.getString(R.string.txt_login);
                Bundle bundle = new Bundle();
                bundle.putString("theTitle", this.fragment.title);
                bundle.putString("theKeywords", "");
                loginFragment.setArguments(bundle);

                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                // There is no addToBackStack here, so Back after this swap does not return to the
                // registration form.
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, loginFragment, null);
                transaction.commit();
                break;
            }
            default: {
                // Text is read as typed, without trimming, so a field holding only spaces passes
                // the empty checks.
                final String firstName = this.fragment.firstNameField.getText().toString();
                final String lastName = this.fragment.lastNameField.getText().toString();
                final String email = this.fragment.emailField.getText().toString();
                final String password = this.fragment.passwordField.getText().toString();

                // Checks run in order, and only the first failure shows a toast. For example, an
                // empty last name together with an invalid email reports only the last name.
                if (firstName.equals("")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_please_enter_your_first_name), Toast.LENGTH_SHORT).show();
                } else if (lastName.equals("")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_please_enter_your_last_name), Toast.LENGTH_SHORT).show();
                } else if (email.equals("")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_please_enter_your_email_address), Toast.LENGTH_SHORT).show();
                } else if (!ApiConfig.isValidEmail(email)) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_please_enter_a_valid_email_address), Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_please_enter_your_password), Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_your_password_should_be_at_least_6_characters), Toast.LENGTH_SHORT).show();
                } else if (!this.fragment.termsCheckBox.isChecked()) {
                    Toast.makeText(this.fragment.getActivity(), R.string.txt_please_check_the_terms_of_service, Toast.LENGTH_SHORT).show();
                } else {
                    Context context = this.fragment.getActivity();
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when it is accepting text for a focused view.
                    if (inputManager.isAcceptingText() && this.fragment.getActivity().getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(this.fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                    }

                    // Disabling the button keeps a second tap from queuing another request while
                    // this one is pending.
                    this.fragment.registerButton.setEnabled(false);
                    this.fragment.registerButton.setText(R.string.txt_please_wait);
                    this.fragment.progressBar.setVisibility(View.VISIBLE);
                    // Defaults to "0" and becomes "1" only when the box is ticked. It is sent as a
                    // string.
                    this.fragment.newsletterValue = "0";

                    if (this.fragment.newsletterCheckBox.isChecked()) {
                        this.fragment.newsletterValue = "1";
                    }

                    final JSONObject params = new JSONObject();

                    try {
                        params.put("api_id", "1");
                        params.put("api_key", "YOUR_API_KEY");
                        params.put("first_name", firstName);
                        params.put("last_name", lastName);
                        params.put("email", email);
                        params.put("password", password);
                        params.put("subscribe_to_newsletter", this.fragment.newsletterValue);
                        params.put("locale", SplashActivity.locale);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Success goes to the ErrorHandler instance and failures to the
                    // TextViewHelperState instance. Each is built with a number and this fragment.
                    final ErrorHandler successAction = new ErrorHandler(29, this.fragment);
                    final TextViewHelperState errorAction = new TextViewHelperState(22, this.fragment);
                    final JsonObjectRequest request = new JsonObjectRequest(ApiConfig.registerUrl, params, successAction, errorAction);

                    // Sets a 60000 ms timeout, which is 60 seconds per attempt, with Volley's
                    // default retry count and backoff multiplier.
                    final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    request.setRetryPolicy(retryPolicy);

                    AppController.getInstance().addToRequestQueue(request);
                }
                break;
            }
        }
    }
}
