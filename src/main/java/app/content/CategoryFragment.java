/*
 * Shows the top-level categories of one type in a three-column grid and requests them when the
 * view is built. The view sets the screen title from the "theTitle" argument, shows the progress
 * bar and binds a grid-style adapter over items. The POST body asks for parent_id "0" with the
 * splash's locale and the "typeId" argument. The list, adapter and bar are public fields, and both
 * request callbacks are handed this fragment.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.list.CategoryAdapter;
import app.ui.handlers.TextViewHelperState;
import app.util.ErrorHandler;

/**
 * A grid of the top categories of one type (argument "typeId"). The reply is read by ErrorHandler
 * kind 24 and a network error by TextViewHelperState kind 17.
 */
public class CategoryFragment extends Fragment {
    public String title;
    /**
     * Handed to the adapter and cleared each time the view is built, so a recreated view starts
     * empty before the new reply fills it.
     */
    public final ArrayList items = new ArrayList();
    public CategoryAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Arguments carrying "theTitle" and "typeId" are required; with no arguments set,
        // getArguments() returns null and this throws NullPointerException.
        title = getArguments().getString("theTitle");
        getActivity().setTitle(title);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewCategory);
        adapter = new CategoryAdapter(getActivity(), items, "rv_grid");
        items.clear();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        JSONObject params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("locale", SplashActivity.locale);
            // Together with the type, parent "0" selects the top level of the category tree.
            params.put("parent_id", "0");
            params.put("type_id", getArguments().getString("typeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.CATEGORIES_URL, params, new ErrorHandler(24, this), new TextViewHelperState(17, this));
        AppController.getInstance().addToRequestQueue(request);
        return view;
    }
}
