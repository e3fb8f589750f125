/*
 * Handles the reply to the category request that WebPageFragment sends, and also the errors of its
 * posts request. On success, each entry under data.categories becomes a CategoryItem appended to
 * the fragment's categoryList. On a network error, the fragment's container is replaced with a
 * NoItemFragment carrying a no-network message. Both paths hide the fragment's progressBar and
 * frameLayout, so the loading overlay goes away whatever the outcome.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.model.CategoryItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesResponseHandler implements Listener<JSONObject>, ErrorListener {
    public final WebPageFragment fragment;

    public CategoriesResponseHandler(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing data object or categories array throws JSONException, so nothing is added
            // and the catch reports it.
            JSONObject data = response.getJSONObject("data");
            JSONArray categories = data.getJSONArray("categories");

            // Items are appended one at a time and the adapter is told after each append. If entry
            // 3 of 5 lacks a field, entries 0 to 2 stay listed and the rest are skipped.
            for (int i = 0; i < categories.length(); ++i) {
                CategoryItem category = new CategoryItem();
                JSONObject json = categories.getJSONObject(i);
                // Every field is read with getString, which throws on a missing key and turns a
                // number such as 7 into the string "7".
                category.id = json.getString("id");
                category.parentId = json.getString("parent_id");
                category.typeId = json.getString("type_id");
                category.title = json.getString("title");
                category.image = json.getString("image");
                // Not stored, but a missing "color" still fails the parse.
                json.getString("color");
                fragment.categoryList.add(category);
                fragment.categoryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
        }

        // Reached after success and after a parse failure alike, so the overlay is hidden once any
        // reply arrives.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        VolleyUtils.logVolleyError(error, VolleyUtils.buildErrorMessage("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");

        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);

        // The views above are hidden even for a detached fragment, but getString and the fragment
        // manager need it attached, so the rest stops here.
        if (!fragment.isAdded()) {
            return;
        }
        String messageTitle = fragment.getString(R.string.txt_no_network);
        String messageDescription = fragment.getString(R.string.txt_no_network_description);
        String messageButton = fragment.getString(R.string.txt_try_again);

        // The arguments carry the page title, an image name and three texts from the string
        // resources.
        Fragment noItemFragment = new NoItemFragment();

        Bundle bundle = new Bundle();
        bundle.putString("theTitle", fragment.title);
        bundle.putString("messageImage", "img_no_internet_satellite");
        bundle.putString("messageTitle", messageTitle);
        bundle.putString("messageDescription", messageDescription);
        bundle.putString("messageButton", messageButton);
        noItemFragment.setArguments(bundle);

        FragmentManager manager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, which an error reply can arrive after. Such a change may be lost if that
        // state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
