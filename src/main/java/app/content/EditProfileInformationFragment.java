/*
 * Shows an edit form prefilled from the user fields held on the AppController application object
 * and connects its button to the click handler. The three fields, the button and the hidden
 * progress bar are public: ProfileUpdateListener reads saveButton and progressBar through its
 * fragment reference to reset them after the reply.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.handlers.ClickActionListener;

/**
 * Edit profile form, filled with the signed-in user's names and mobile. The button is
 * ClickActionListener kind 15; its reply goes to ProfileUpdateListener.
 */
public class EditProfileInformationFragment extends Fragment {

    public TextInputEditText firstNameField, lastNameField, mobileField;
    public MaterialButton saveButton;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile_information, container, false);
        getActivity().setTitle(getArguments().getString("theTitle"));

        // The form shows whatever the application object holds right now; ProfileUpdateListener
        // writes the saved values there on success, so a later visit shows them.
        AppController appController = (AppController) getActivity().getApplication();
        firstNameField = view.findViewById(R.id.tf_first_name);
        firstNameField.setText(appController.userFirstName);
        lastNameField = view.findViewById(R.id.tf_last_name);
        lastNameField.setText(appController.userLastName);
        mobileField = view.findViewById(R.id.tf_mobile);
        mobileField.setText(appController.userMobile);
        saveButton = view.findViewById(R.id.btn_edit);
        progressBar = view.findViewById(R.id.progressBar);
        // Starts hidden until a save is under way.
        progressBar.setVisibility(View.INVISIBLE);

        saveButton.setOnClickListener(new ClickActionListener(15, this));
        return view;
    }
}
