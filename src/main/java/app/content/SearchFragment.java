/*
 * Shows a search form with a keyword field, apps and games radio buttons, a search button and a
 * progress bar that starts hidden. The widgets are kept in public fields so the
 * ClickActionListener, which is given this fragment, can read them when the button is tapped.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.elvetor.app.R;
import app.ui.handlers.ClickActionListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.fragment.app.Fragment;

public class SearchFragment extends Fragment {

    public TextInputEditText keywordInput;
    public MaterialButton searchButton;
    public RadioButton gamesRadio;
    public RadioButton appsRadio;
    public ProgressBar progressBar;
    /**
     * pageTitle comes from the theTitle argument, and fileType is not assigned in this class.
     */
    public String pageTitle, fileType;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Pan mode shifts the window instead of resizing the layout, so the keyboard opening over
        // the keyword field does not squeeze the form.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pageTitle = getArguments().getString("theTitle");
        getActivity().setTitle(pageTitle);

        keywordInput = view.findViewById(R.id.tf_keyboard);
        searchButton =  view.findViewById(R.id.btn_search);
        progressBar = view.findViewById(R.id.progressBarSearchFragment);
        progressBar.setVisibility(View.INVISIBLE);

        appsRadio = view.findViewById(R.id.r_btn_apps);
        gamesRadio = view.findViewById(R.id.r_btn_games);

        // The listener gets this fragment so it can reach keywordInput, the radio buttons and
        // progressBar through their public fields.
        searchButton.setOnClickListener(new ClickActionListener(17, this));

        return view;
    }
}
