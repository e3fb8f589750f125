/*
 * Shows the stored settings as checked radio buttons and writes each change back at once. Each
 * group maps a button id to a stored string: text size uses "14", "16" and "20", and list style
 * uses the two row-type names. The language row pushes a LanguageFragment onto the back stack in
 * the main container.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;

/**
 * The settings the screens read from "USER_SHARED": "text_size" (the pages' font size, default
 * 16) and "rv_type" (the post row style); the language row opens LanguageFragment.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        getActivity().setTitle(getArguments().getString("theTitle"));
        SharedPreferences preferences = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);

        RadioGroup textSizeGroup = view.findViewById(R.id.rg_text_size);
        String textSize = preferences.getString("text_size", "16");
        // Any stored value other than "14" or "20", including the default "16", checks the medium
        // button.
        textSizeGroup.check(textSize.equals("14") ? R.id.rb_text_size_small : textSize.equals("20") ? R.id.rb_text_size_large : R.id.rb_text_size_medium);
        // The listener is set after check(), so the initial selection does not write the
        // preference; apply() saves asynchronously.
        textSizeGroup.setOnCheckedChangeListener((group, checkedId) -> preferences.edit()
                .putString("text_size", checkedId == R.id.rb_text_size_small ? "14" : checkedId == R.id.rb_text_size_large ? "20" : "16").apply());

        RadioGroup listStyleGroup = view.findViewById(R.id.rg_list_style);
        String listStyle = preferences.getString("rv_type", "rv_post_small_image_card");
        // Only the big-card name checks the big button, and any other value falls back to small.
        listStyleGroup.check(listStyle.equals("rv_post_big_image_card") ? R.id.rb_list_style_big : R.id.rb_list_style_small);
        listStyleGroup.setOnCheckedChangeListener((group, checkedId) -> preferences.edit()
                .putString("rv_type", checkedId == R.id.rb_list_style_big ? "rv_post_big_image_card" : "rv_post_small_image_card").apply());

        view.findViewById(R.id.lnl_language).setOnClickListener(v -> {
            LanguageFragment languageFragment = new LanguageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("theTitle", getString(R.string.txt_language));
            bundle.putString("theKeywords", "");
            languageFragment.setArguments(bundle);
            // addToBackStack lets Back return to these settings from the language list.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.mainActivityRelativeLayoutContainer, languageFragment, null)
                    .addToBackStack(null)
                    .commit();
        });
        return view;
    }
}
