/*
 * Builds the change-password form: the title comes from the "theTitle" argument, and the three
 * password fields, the button and a hidden progress bar go into public fields. None of these
 * fields is read in this class; they are there for the click handler, which is given this
 * fragment.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.handlers.ClickActionListener;

/**
 * Change password form. The button is ClickActionListener kind 14, which checks the fields and
 * sends them.
 */
public class ChangePasswordFragment extends Fragment {

    public TextInputEditText oldPasswordField, newPasswordField, confirmPasswordField;
    public MaterialButton changeButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        getActivity().setTitle(getArguments().getString("theTitle"));

        oldPasswordField = view.findViewById(R.id.tf_old_password);
        newPasswordField = view.findViewById(R.id.tf_new_password);
        confirmPasswordField = view.findViewById(R.id.tf_confirm_new_password);
        changeButton = view.findViewById(R.id.btn_change);
        progressBar = view.findViewById(R.id.progressBar);
        // Starts hidden, and nothing in this class shows it again.
        progressBar.setVisibility(View.INVISIBLE);

        changeButton.setOnClickListener(new ClickActionListener(14, this));
        return view;
    }
}
