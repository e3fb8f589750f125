/*
 * Shows a vertical list of languages. On view creation it sets the activity title from the
 * theTitle argument, hides the card, shows the progress bar and binds languageList to a
 * CommentLanguageAdapter. It then queues a request for the languages, whose reply goes to
 * ErrorHandler and TextViewHelperState objects built with this fragment, which can reach its views
 * and list through the public fields.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import app.list.CommentLanguageAdapter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import app.ui.handlers.TextViewHelperState;
import app.util.ErrorHandler;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView languageRecyclerView;
    public CommentLanguageAdapter languageAdapter;
    public String title;
    /**
     * Final, so the same list object lasts for the fragment's lifetime. It is handed to the
     * adapter and cleared on each view creation.
     */
    public final ArrayList languageList = new ArrayList();
    public MaterialCardView languageCardView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_language,
                container, false);

        // The fragment must have arguments set, or this throws NullPointerException. A missing
        // theTitle key just gives a null title.
        title = getArguments().getString("theTitle");

        getActivity().setTitle(title);

        languageCardView = (MaterialCardView) root.findViewById(R.id.materialCardViewLanguage);
        // Starts hidden, and nothing in this class shows it again.
        languageCardView.setVisibility(View.GONE);

        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        languageRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerViewLanguage);
        languageRecyclerView.setHasFixedSize(true);

        languageAdapter =
                new CommentLanguageAdapter(getActivity(), languageList, 1);

        // Cleared after the adapter is built, which drops entries left from an earlier view of
        // this same fragment instance, since the field outlives the view.
        languageList.clear();

        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        languageRecyclerView.setAdapter(languageAdapter);

        // Unlike the requests made through VolleyUtils.createParams, the body here is a plain new
        // JSONObject.
        JSONObject params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Here ErrorHandler is the success listener and TextViewHelperState the error listener.
        Listener<JSONObject> responseListener = new ErrorHandler(27, this);
        ErrorListener errorListener = new TextViewHelperState(20, this);
        JsonObjectRequest request = new JsonObjectRequest(
                ApiConfig.languagesUrl,
                params,
                responseListener,
                errorListener
        );
        // The view is returned before any reply, so the list first renders empty with the progress
        // bar showing.
        AppController.getInstance().addToRequestQueue(request);
        return root;
    }
}
