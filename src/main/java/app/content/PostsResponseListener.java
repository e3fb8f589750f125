/*
 * Handles the posts request for a WebPageFragment. On success it reads data.posts, turns each
 * entry into a PostItem appended to the fragment's postList, and replaces the main container with
 * a NoItemFragment when the array is empty. The success and error paths both finish by hiding the
 * fragment's progressBar and frameLayout, so the loading views are cleared whatever the outcome.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import com.elvetor.app.model.PostItem;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;

public final class PostsResponseListener implements ErrorListener, Listener<JSONObject> {
    public final WebPageFragment fragment;
    public PostsResponseListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            JSONObject jsonObjectData = response.getJSONObject("data");
            JSONArray jsonArrayData = jsonObjectData.getJSONArray("posts");

            // The no-data screen appears only while the fragment is attached, because getString
            // and getParentFragmentManager need an attached fragment; when it is detached, only
            // the loading views are hidden.
            if (jsonArrayData.length() == 0 && fragment.isAdded()) {
                final String messageTitle = fragment.getString(R.string.txt_no_data);
                final String messageDescription = fragment.getString(R.string.txt_no_data_description);
                final String messageButton = fragment.getString(R.string.txt_go_back);

                final androidx.fragment.app.Fragment noItemFragment = new NoItemFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("theTitle", fragment.title); // Pass in some text
                bundle.putString("messageImage", "img_no_data_found"); // Pass in some text
                bundle.putString("messageTitle", messageTitle); // Pass in some text
                bundle.putString("messageDescription", messageDescription); // Pass in some text
                bundle.putString("messageButton", messageButton); // Pass in some text

                noItemFragment.setArguments(bundle);

                final androidx.fragment.app.FragmentManager mainFragmentManager = fragment.getParentFragmentManager();
                final androidx.fragment.app.FragmentTransaction mainFragmentTransaction = mainFragmentManager.beginTransaction();
                mainFragmentTransaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, where commit would throw.
                mainFragmentTransaction.commitAllowingStateLoss();
            }

            //Start a loop
            for (int i = 0; i < jsonArrayData.length(); i++) {

                // A missing key makes getString throw, so an entry lacking views is dropped and
                // the loop stops there, while items already added stay in postList; the adapter is
                // notified once per entry, so 3 posts mean 3 notifications.
                PostItem postItem = new PostItem();

                //+++++++++++++++++++++++++++++++++++++++++++++++++ Data +++++++++++++++++++++++++++++++++++++++++++++++++
                JSONObject jsonObjectPost = jsonArrayData.getJSONObject(i);

                postItem.id = jsonObjectPost.getString("id");
                postItem.title = jsonObjectPost.getString("title");
                postItem.image = jsonObjectPost.getString("image");    //Remember here is Only the Image Path
                postItem.categoryTitle = jsonObjectPost.getString("category_title");

                // Without a context, the raw created_at value is stored unformatted.
                if (fragment.getContext() != null) {
                    final String createdAt = jsonObjectPost.getString("created_at");
                    postItem.createdAt = ApiConfig.formatDate(fragment.getContext(), createdAt); //Convert timestamp to date
                } else {
                    postItem.createdAt = jsonObjectPost.getString("created_at");
                }
                
                postItem.views = jsonObjectPost.getString("views");

                //Add to News List
                fragment.postList.add(postItem);

                //Tell to render new data
                fragment.postAdapter.notifyDataSetChanged();

            }

        } catch (JSONException e) {
            // A parse error is logged and shown as a long toast, and execution then continues to
            // hide the loading views.
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Toast.makeText(fragment.getActivity(), "Volley Catch Error: " + e, Toast.LENGTH_LONG).show();
        }

        //Show Page
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * The failure path hides the same views but shows no message to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //Show Page
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.frameLayout.setVisibility(View.INVISIBLE);

        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
    }
}
