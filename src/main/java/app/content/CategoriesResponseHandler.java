package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.r_2;

import com.elvetor.app.R;
import com.elvetor.app.model.CategoryItem;
import com.elvetor.app.network.ApiCallback;
import com.elvetor.app.network.ApiError;
import com.elvetor.app.network.ApiResponseCallback;
import com.google.android.material.datepicker.f_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the categories request. On success it appends each category to the fragment's list.
 * The error callback replaces the screen with a no-network message.
 */
public final class CategoriesResponseHandler implements ApiResponseCallback, ApiCallback {
    public final WebPageFragment fragment;

    public CategoriesResponseHandler(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        WebPageFragment fragment = this.fragment;
        try {
            JSONObject data = result.getJSONObject("data");
            JSONArray categories = data.getJSONArray("categories");
            categories.length();

            // A malformed entry ends the loop with a JSONException, and the entries parsed before
            // it stay in the list.
            for (int i = 0; i < categories.length(); ++i) {
                CategoryItem category = new CategoryItem();
                JSONObject json = categories.getJSONObject(i);
                category.id = json.getString("id");
                category.parentId = json.getString("parent_id");
                category.typeId = json.getString("type_id");
                category.title = json.getString("title");
                category.image = json.getString("image");
                // Not stored, but a missing "color" still fails the parse.
                json.getString("color");
                fragment.categoryList.add(category);
                // The adapter is refreshed after every item, so rows added before a failing item
                // are already shown.
                fragment.categoryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            f_2.v("Volley Catch Error: ", e, fragment.i(), 1);
        }

        // This runs whether or not parsing failed, so the loading views are always hidden.
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * WebPageFragment also registers this class as the error callback of its posts request, so a
     * failed posts request shows this screen too.
     */
    @Override
    public final void onErrorResponse(ApiError error) {
        f_2.w(error, f_2.m("Volley Error 1: ", error, "MyTag", "Volley Error 2: "), "MyTag");
        WebPageFragment fragment = this.fragment;

        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);

        String messageTitle = fragment.n(R.string.txt_no_network);
        String messageDescription = fragment.n(R.string.txt_no_network_description);
        String messageButton = fragment.n(R.string.txt_try_again);

        // The error screen gets the current title plus fixed no-network texts through its argument
        // bundle.
        r_2 noItemFragment = new NoItemFragment();

        Bundle bundle = new Bundle();
        bundle.putString("theTitle", fragment.title);
        bundle.putString("messageImage", "img_no_internet_satellite");
        bundle.putString("messageTitle", messageTitle);
        bundle.putString("messageDescription", messageDescription);
        bundle.putString("messageButton", messageButton);
        noItemFragment.M(bundle);

        k0_2 manager = fragment.m();
        a_2 transaction = new a_2(manager);
        transaction.f(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null, 2);
        transaction.e(false);
    }
}
