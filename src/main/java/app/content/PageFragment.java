/*
 * Lists pages in a RecyclerView backed by AdAdapter and offers four fixed rows that open static
 * pages. onCreateView shows the progress views and sets up the list over the items field. It then
 * queues a Volley request to ApiConfig.pagesUrl with a JSON body. TextViewHelperState handles the
 * reply and ResponseHandler the error, and both get this fragment. The four rows are wired to
 * PageOpenClickListener with modes 0 to 3.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.google.android.material.card.MaterialCardView;

import app.list.AdAdapter;
import app.ui.handlers.TextViewHelperState;
import app.ui.dispatch.ResponseHandler;
import com.elvetor.app.config.ApiConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PageFragment extends Fragment {

    public LinearLayout termsLayout, privacyLayout, aboutLayout, adsLayout;
    public String title;
    public ProgressBar progressBar;
    public FrameLayout frameLayout;
    public RecyclerView pageList;
    public MaterialCardView cardView;
    /**
     * Raw-typed and public; the response handlers get this fragment and can reach the list through
     * it.
     */
    public final ArrayList items = new ArrayList();
    public AdAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        Bundle bundle = getArguments();
        title = bundle.getString("theTitle");
        getActivity().setTitle(title);

        cardView = (MaterialCardView) view.findViewById(R.id.materialCardViewPage);
        // The card starts GONE and takes no space until other code shows it.
        cardView.setVisibility(View.GONE);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);

        pageList = (RecyclerView) view.findViewById(R.id.recyclerViewPage);
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's content do not
        // change the list's own size, so it can skip a full layout pass.
        pageList.setHasFixedSize(true);
        adapter = new AdAdapter(getActivity(), items, 2);
        // items is a field of the fragment, so clearing it here makes a view re-created on the
        // same instance start with an empty list.
        items.clear();
        pageList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        pageList.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

        // The body carries api_id "1", the api_key string, type 1, the locale held in
        // SplashActivity.locale and a limit of 100.
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("api_id", "1");
            paramObject.put("api_key", "YOUR_API_KEY");
            paramObject.put("type", 1);
            paramObject.put("locale", SplashActivity.locale);
            paramObject.put("limit", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextViewHelperState response = new TextViewHelperState(21, this);
        ResponseHandler error = new ResponseHandler(25, this);
        // With a non-null JSONObject body, this Volley constructor sends a POST. Volley delivers
        // replies on the main thread, so a reply cannot arrive before onCreateView returns and the
        // rows below are wired.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiConfig.pagesUrl, paramObject, response, error);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        termsLayout = (LinearLayout) view.findViewById(R.id.lnl_terms);
        privacyLayout = (LinearLayout) view.findViewById(R.id.lnl_privacy);
        aboutLayout = (LinearLayout) view.findViewById(R.id.lnl_about);
        adsLayout = (LinearLayout) view.findViewById(R.id.lnl_advertisement);

        // These numbers must match the branches in PageOpenClickListener; 3 falls into its default
        // branch.
        termsLayout.setOnClickListener(new PageOpenClickListener(this, 0));
        privacyLayout.setOnClickListener(new PageOpenClickListener(this, 1));
        aboutLayout.setOnClickListener(new PageOpenClickListener(this, 2));
        adsLayout.setOnClickListener(new PageOpenClickListener(this, 3));

        return view;
    }
}
