/*
 * Shows a three-column grid of file items from a paged JSON search. onCreateView reads title, file
 * type, type id, URL and keyword from the arguments, sends the first page with last_id 0 and hands
 * the response to ResultResponseListener. The public lastId and canLoad fields are shared with
 * ResultScrollListener, which asks for the next page from lastId when the user scrolls to the
 * bottom. canLoad stays false while a request is pending, so the scroll listener starts no new
 * page until a response or error arrives.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvetor.app.app.AppController;
import app.list.ContentAdapter;
import app.ui.handlers.TextViewHelperState;
import com.elvetor.app.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends Fragment {

    public RecyclerView recyclerView;
    public ContentAdapter adapter;
    public String theTitle;
    /**
     * fileType also names the array under data that the response listeners read, so it must match
     * the server's key.
     */
    public String fileType;
    public String typeId;
    public String url;



    public ProgressBar progressBar;
    public final ArrayList items = new ArrayList<>();

    /**
     * This is the page guard: it is cleared before each request and set back to true by the
     * response and error listeners.
     */
    public boolean canLoad = true;
    public NestedScrollView scrollView;
    /**
     * This is the paging cursor: the id of the last item appended, sent as last_id, where 0
     * requests the first page.
     */
    public String lastId = "0";
    public String keyword;

    /**
     * This value is sent as an integer, so it must hold digits, and it stays 0 when AppController
     * has no userId.
     */
    public String userId = "0";


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_result, container, false);

        if (((AppController) getActivity().getApplication()).userId != null) {
            userId = ((AppController) getActivity().getApplication()).userId;
        }
        theTitle = getArguments().getString("theTitle");
        getActivity().setTitle(theTitle);
        fileType = getArguments().getString("theFileType");
        typeId = getArguments().getString("theTypeId");
        url = getArguments().getString("theURL");
        keyword = getArguments().getString("theKeyword");

        // keyword must not be null. An empty keyword keeps the plain title, and otherwise a title
        // of Apps with the keyword chess gives Apps: chess.
        if (!keyword.equals("")) {
            getActivity().setTitle(theTitle + ": " + keyword);
        }

        //ACCESS WIDGET
        scrollView = view.findViewById(R.id.nestedScrollView);
        progressBar = view.findViewById(R.id.progressBarFragmentResult);

        //SETUP RECYCLER VIEW
        recyclerView = view.findViewById(R.id.recyclerViewResult);
        recyclerView.setHasFixedSize(true);

        adapter = new ContentAdapter(getActivity(), items, "rv_file_grid", 0);

        // The list is cleared so a recreated view starts from an empty grid, and lastId is reset
        // below for the same reason.
        items.clear();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(true);


        //REQUEST WITH PARAMETERS
        lastId = "0";
        // canLoad is set false before the first request so scrolling cannot start a second page
        // before the first returns.
        canLoad = false;

        final JSONObject params = VolleyUtils.createParams(progressBar, View.VISIBLE);
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            // parseInt throws NumberFormatException if userId is not a whole number.
            params.put("user_id", Integer.parseInt(userId));
            params.put("structure_id", "4");
            params.put("type_id", typeId);
            params.put("keyword", keyword);
            params.put("locale", SplashActivity.locale);
            params.put("last_id", lastId);
            params.put("limit", 120);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, params, new ResultResponseListener(this), new TextViewHelperState(23, this));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        // The scroll listener's own requests reuse the url, typeId and keyword read above from the
        // arguments.
        scrollView.setOnScrollChangeListener(new ResultScrollListener(this));

        return view;
    }
}
