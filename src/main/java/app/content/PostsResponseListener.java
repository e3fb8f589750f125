package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiConfig;
import app.model.PostItem;
import app.network.ApiCallback;
import app.network.ApiError;
import app.network.ApiResponseCallback;

/**
 * Handles the posts API reply: appends each post to the fragment's list and refreshes the adapter.
 */
public final class PostsResponseListener implements ApiCallback, ApiResponseCallback {
    public final WebPageFragment fragment;
    public PostsResponseListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject jsonObjectStringResponse = (JSONObject) result;

        try {

            JSONObject jsonObjectData = jsonObjectStringResponse.getJSONObject("data");
            JSONArray jsonArrayData = jsonObjectData.getJSONArray("posts");

            // An empty list swaps in a "no data" screen, and the loop below then runs zero times.
            if (jsonArrayData.length() == 0) {
                final String messageTitle = fragment.n(R.string.txt_no_data);
                final String messageDescription = fragment.n(R.string.txt_no_data_description);
                final String messageButton = fragment.n(R.string.txt_go_back);

                final androidx.fragment.app.r_2 newsThumbnail = new NoItemFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("theTitle", fragment.pageTitle); // Pass in some text
                bundle.putString("messageImage", "img_no_data_found"); // Pass in some text
                bundle.putString("messageTitle", messageTitle); // Pass in some text
                bundle.putString("messageDescription", messageDescription); // Pass in some text
                bundle.putString("messageButton", messageButton); // Pass in some text

                // The bundle must be attached before the transaction commits so the new fragment
                // can read it when it is created.
                newsThumbnail.M(bundle);

                final androidx.fragment.app.k0_2 mainFragmentManager = fragment.m();
                final androidx.fragment.app.a_2 mainFragmentTransaction = new androidx.fragment.app.a_2(mainFragmentManager);
                // Replaces whatever is in the main container with the empty-state fragment.
                mainFragmentTransaction.f(R.id.mainActivityRelativeLayoutContainer, newsThumbnail, null, 2);
                mainFragmentTransaction.e(false);
            }

            //Start a loop
            for (int i = 0; i < jsonArrayData.length(); i++) {

                PostItem postItem = new PostItem();

                //+++++++++++++++++++++++++++++++++++++++++++++++++ Data +++++++++++++++++++++++++++++++++++++++++++++++++
                JSONObject jsonObjectNewsSlider = jsonArrayData.getJSONObject(i);

                postItem.id = jsonObjectNewsSlider.getString("id");
                postItem.title = jsonObjectNewsSlider.getString("title");
                // Only a relative path is stored here, unlike the slider, which prepends the base
                // URL.
                postItem.image = jsonObjectNewsSlider.getString("image");    //Remember here is Only the Image Path
                postItem.categoryTitle = jsonObjectNewsSlider.getString("category_title");

                // Formatting needs a context; when the fragment is detached the raw "created_at"
                // string is kept instead.
                if (fragment.k() != null) {
                    final String createdAt = jsonObjectNewsSlider.getString("created_at");
                    postItem.createdAt = ApiConfig.formatDate(fragment.k(), createdAt); //Convert timestamp to date
                } else {
                    postItem.createdAt = jsonObjectNewsSlider.getString("created_at");
                }
                
                // Any missing key throws before the add below, so only the posts before the bad
                // one end up in the list.
                postItem.views = jsonObjectNewsSlider.getString("views");

                //Add to News List
                fragment.postItems.add(postItem);

                //Tell to render new data
                fragment.postsAdapter.c();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            // The parse error is shown to the user as a long toast as well as logged.
            Toast.makeText(fragment.i(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }

        //Show Page
        fragment.loadingIndicator.setVisibility(View.INVISIBLE);
        fragment.loadingOverlay.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onError(ApiError error) {
        //Show Page
        fragment.loadingIndicator.setVisibility(View.INVISIBLE);
        // Both loading views are hidden first, so an error never leaves the page behind the
        // overlay.
        fragment.loadingOverlay.setVisibility(View.INVISIBLE);

        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
    }
}
