/*
 * Handles responses to ResultFragment's first-page request and errors from every page request,
 * including those ResultScrollListener sends. A success first reopens paging, then reads the array
 * named by the fragment's fileType under data. An empty array with the fragment attached swaps the
 * main container for a no-data page. Otherwise each entry becomes a FileItem appended to the grid,
 * and lastId advances to that entry's id. An error shows a no-network page instead and reopens
 * paging, and both paths hide the progress bar.
 */
package app.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvetor.app.R;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response.Listener;
import com.elvetor.app.model.FileItem;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultResponseListener implements Listener<JSONObject>, ErrorListener {
    public final ResultFragment fragment;

    public ResultResponseListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // canLoad is set first so paging is allowed again even when parsing below throws.
        fragment.canLoad = true;

        Log.d("MyTag", "Volley Response: " + response);

        try {
            // With fileType apps, for example, the list is read from data.apps, and a missing key
            // throws, which skips both the no-data page and the loop.
            final JSONArray jsonArray = response.getJSONObject("data").getJSONArray(fragment.fileType);

            //Show No Data Page when there is no data.
            if (jsonArray.length() == 0 && fragment.isAdded()) {
                final String txtNoData = fragment.getString(R.string.txt_no_data);
                final String txtNoDataDescription = fragment.getString(R.string.txt_no_data_description);
                final String txtGoBack = fragment.getString(R.string.txt_go_back);

                final Fragment noItemFragment = new NoItemFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("theTitle", this.fragment.theTitle);
                bundle.putString("messageImage", "img_no_data_found");
                bundle.putString("messageTitle", txtNoData);
                bundle.putString("messageDescription", txtNoDataDescription);
                bundle.putString("messageButton", txtGoBack);

                noItemFragment.setArguments(bundle);
                FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
                // commitAllowingStateLoss() is asynchronous and also runs after the host saved its
                // state.
                transaction.commitAllowingStateLoss();

            }

            // The loop also runs after the no-data swap, but with an empty array it adds nothing.
            for (int i = 0; i < jsonArray.length(); i++) {
                FileItem item = new FileItem();
                JSONObject json = jsonArray.getJSONObject(i);
                item.setId(json.getString("id"));
                // These three values are discarded, and reading them only requires the keys, so a
                // missing one throws and stops the loop.
                json.getString("category_id");
                json.getString("category_title");
                json.getString("updated_at");
                item.setTitle(json.getString("title"));
                item.setImage(json.getString("image"));
                item.setPowerRibbon(json.getString("power_ribbon"));
                // lastId takes each entry's id in array order, so after ids 5, 9 and 12 it holds
                // 12, and the next page asks from there.
                fragment.lastId = json.getString("id");

                fragment.items.add(item);

                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            VolleyUtils.showErrorToast("Volley Catch Error: ", e, fragment.getActivity(), Toast.LENGTH_LONG);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StringBuilder message = VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: ");
        VolleyUtils.logVolleyError(volleyError, message, "MyTag");

        fragment.progressBar.setVisibility(View.INVISIBLE);

        // Errors from pages loaded by scrolling also land here, so a failed later page also
        // replaces the grid with the no-network page.
        if (!fragment.isAdded()) {
            return;
        }
        final String txtNoNetwork = fragment.getString(R.string.txt_no_network);
        final String txtNoNetworkDescription = fragment.getString(R.string.txt_no_network_description);
        final String txtTryAgain = fragment.getString(R.string.txt_try_again);

        final Fragment noItemFragment = new NoItemFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("theTitle", this.fragment.theTitle);
        bundle.putString("messageImage", "img_no_internet_satellite");
        bundle.putString("messageTitle", txtNoNetwork);
        bundle.putString("messageDescription", txtNoNetworkDescription);
        bundle.putString("messageButton", txtTryAgain);

        noItemFragment.setArguments(bundle);
        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mainActivityRelativeLayoutContainer, noItemFragment, null);
        transaction.commitAllowingStateLoss();

        // This line is reached only when the fragment was attached, so after the early return
        // above canLoad stays false.
        this.fragment.canLoad = true;
    }
}
