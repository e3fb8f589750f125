/*
 * Shows the registration form and wires its two controls to RegisterClickListener. onCreateView
 * sets the activity title from the "theTitle" argument. It looks up the form views into public
 * fields that the listener reads on each tap, and hides the progress bar until a submit starts.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public class RegisterFragment extends Fragment {

    public TextView loginLink;
    public TextInputEditText firstNameField;
    public TextInputEditText lastNameField;
    public TextInputEditText emailField;
    public TextInputEditText passwordField;
    public MaterialCheckBox newsletterCheckBox;
    public MaterialCheckBox termsCheckBox;
    public MaterialButton registerButton;
    public ProgressBar progressBar;
    public String title;
    /**
     * Set by RegisterClickListener before each submit to "0" or "1" from the newsletter box.
     */
    public String newsletterValue;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Pan mode moves the window so that the focused field stays visible above the keyboard.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Arguments are required here: without them getArguments() returns null and this line
        // throws.
        this.title = this.getArguments().getString("theTitle");
        this.getActivity().setTitle(this.title);
        this.loginLink = (TextView) view.findViewById(R.id.tv_login);
        this.firstNameField = (TextInputEditText) view.findViewById(R.id.tf_first_name);
        this.lastNameField = (TextInputEditText) view.findViewById(R.id.tf_last_name);
        this.emailField = (TextInputEditText) view.findViewById(R.id.tf_email);
        this.passwordField = (TextInputEditText) view.findViewById(R.id.tf_password);
        this.newsletterCheckBox = (MaterialCheckBox) view.findViewById(R.id.cb_newsletter);
        this.termsCheckBox = (MaterialCheckBox) view.findViewById(R.id.cb_terms);
        this.registerButton = (MaterialButton) view.findViewById(R.id.btn_register);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBarRegisterFragment);
        this.progressBar.setVisibility(View.INVISIBLE);
        // Mode 0 on the login link opens the login screen. Mode 1 on the button validates and
        // submits the form.
        this.loginLink.setOnClickListener(new RegisterClickListener(this, 0));
        this.registerButton.setOnClickListener(new RegisterClickListener(this, 1));
        return view;
    }
}
