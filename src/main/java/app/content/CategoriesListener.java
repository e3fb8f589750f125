/*
 * Handles the category request for BlogFragment. On success, each entry of data.categories becomes
 * a CategoryItem appended to the fragment's categoryList, and the adapter is refreshed after each
 * item. On failure, the error is logged and the loading overlay hidden. If the fragment is still
 * attached, the main container is then swapped for a NoItemFragment showing a no-network message
 * with a try-again button.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.R;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.util.VolleyUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoriesListener implements Listener<JSONObject>, ErrorListener {
    public final BlogFragment blogFragment;

    public CategoriesListener(BlogFragment blogFragment) {
        this.blogFragment = blogFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing data or categories key throws here, so no category is added and only the
            // toast and hidden overlay follow.
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("categories");

            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryItem item = new CategoryItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setId(json.getString("id"));
                item.setParentId(json.getString("parent_id"));
                item.setTypeId(json.getString("type_id"));
                item.setTitle(json.getString("title"));
                item.setImage(json.getString("image"));
                // The color value is read only to require the key, so a missing color throws and
                // stops the loop.
                json.getString("color");

                blogFragment.categoryList.add(item);
                blogFragment.categoryAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, blogFragment.getActivity(), Toast.LENGTH_LONG);
        }

        blogFragment.progressBar.setVisibility(View.INVISIBLE);
        blogFragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StringBuilder message = VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: ");
        VolleyUtils.logVolleyError(volleyError, message, "MyTag");

        blogFragment.progressBar.setVisibility(View.INVISIBLE);
        blogFragment.frameLayout.setVisibility(View.INVISIBLE);

        // getString and getParentFragmentManager need the fragment to be attached, so after it
        // leaves the activity the error is only logged.
        if (!blogFragment.isAdded()) {
            return;
        }
        final String txtNoNetwork = blogFragment.getString(R.string.txt_no_network);
        final String txtNoNetworkDescription = blogFragment.getString(R.string.txt_no_network_description);
        final String txtTryAgain = blogFragment.getString(R.string.txt_try_again);

        final Fragment fragment = new NoItemFragment();
        final Bundle bundle = new Bundle();
        // NoItemFragment reads these keys, and theTitle carries over the title the blog screen
        // had.
        bundle.putString("theTitle",blogFragment.title);
        bundle.putString("messageImage", "img_no_internet_satellite");
        bundle.putString("messageTitle", txtNoNetwork);
        bundle.putString("messageDescription", txtNoNetworkDescription);
        bundle.putString("messageButton", txtTryAgain);

        fragment.setArguments(bundle);
        FragmentManager fragmentManager = blogFragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments in the main container, this one included, so the blog
        // screen is taken away rather than covered.
        transaction.replace(R.id.mainActivityRelativeLayoutContainer, fragment, null);
        // Commits asynchronously, also after the host has saved its state.
        transaction.commitAllowingStateLoss();

    }
}
