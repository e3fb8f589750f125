/*
 * Shows the login form. It reads the screen title from the arguments and finds the email and
 * password fields, the login button and the register link. It then hands the two clickable views
 * to LoginClickListener, which gets this fragment and its public fields.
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
import com.google.android.material.textfield.TextInputEditText;

public class LoginFragment extends Fragment {

    public TextInputEditText emailInput, passwordInput;
    public TextView registerText;
    public MaterialButton loginButton;
    public String title;
    public ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // ADJUST_PAN pans the window so the focused field stays visible above the soft keyboard,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // "theTitle" must be in the arguments; a null bundle throws on the next line.
        Bundle bundle = getArguments();
        title = bundle.getString("theTitle");
        getActivity().setTitle(title);
        emailInput = (TextInputEditText) view.findViewById(R.id.tf_email);
        passwordInput = (TextInputEditText) view.findViewById(R.id.tf_password);
        loginButton = (MaterialButton) view.findViewById(R.id.btn_login);
        registerText = (TextView) view.findViewById(R.id.tv_register);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarLoginFragment);
        // Starts invisible but keeps its space in the layout.
        progressBar.setVisibility(View.INVISIBLE);

        // 0 opens registration, 1 performs the login
        registerText.setOnClickListener(new LoginClickListener(this, 0));
        loginButton.setOnClickListener(new LoginClickListener(this, 1));

        return view;
    }
}
