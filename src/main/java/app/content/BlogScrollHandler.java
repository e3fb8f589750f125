/*
 * Pages a SubCategoryFragment's content as the user scrolls, and reacts to failed requests for it,
 * with mode picking the reaction. onScrollChange fires a request only when the view is scrolled
 * downward to its bottom while the owner's canLoadMore flag is set. The request is a POST to
 * ApiConfig.POSTS_URL. Its reply goes to PostsHandler in mode 0 and its failure to
 * FilesResponseHandler in mode 0. onErrorResponse always logs and hides the owner's progress bar;
 * in every mode except 1 it also swaps in a no-network NoItemFragment.
 */
package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.util.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvetor.app.config.ApiConfig;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import androidx.core.widget.NestedScrollView.OnScrollChangeListener;

public final class BlogScrollHandler
        implements ErrorListener, OnScrollChangeListener {

    /**
     * Selects the branch taken in onErrorResponse: 1 only logs and hides the progress bar, while 0
     * and any other value also show the no-network screen.
     */
    public final int mode;
    /**
     * Fragment whose progress bar, canLoadMore flag, paging cursor, title and fragment manager the
     * callbacks read or write.
     */
    public final SubCategoryFragment owner;

    public BlogScrollHandler(SubCategoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Case 0 and the default branch run the same steps, so any mode other than 1 gets the full
        // no-network screen.
        switch (mode) {
            case 0: {
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                String messageTitle, messageDescription, txtTryAgain;
                // getString and getParentFragmentManager need the fragment attached to its host.
                // When it is not, the branch ends here, after the progress bar is hidden but
                // before canLoadMore is touched.
                if (!owner.isAdded()) {
                    break;
                }
                messageTitle = owner.getString(R.string.txt_no_network);
                messageDescription = owner.getString(R.string.txt_no_network_description);
                txtTryAgain = owner.getString(R.string.txt_try_again);
                // The message screen gets the page title plus the no-network texts and image name
                // as arguments, and replaces whatever the activity's main container holds, this
                // fragment included.
                Fragment contentFrameMessage = new NoItemFragment();
                Bundle args = new Bundle();
                args.putString("theTitle", owner.pageTitle);
                args.putString("messageImage", "img_no_internet_satellite");
                args.putString("messageTitle", messageTitle);
                args.putString("messageDescription", messageDescription);
                args.putString("messageButton", txtTryAgain);
                contentFrameMessage.setArguments(args);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(
                        R.id.mainActivityRelativeLayoutContainer,
                        contentFrameMessage,
                        null
                );
                // Allowing state loss, so a reply after the host saved its state still shows.
                transaction.commitAllowingStateLoss();
                // canLoadMore is reset to true so a later scroll to the bottom can send the request
                // again.
                owner.canLoadMore = true;
                break;
            }
            // Mode 1 keeps the current content on screen and leaves canLoadMore as it is.
            case 1:
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            default: {
                VolleyUtils.logVolleyError(volleyError, VolleyUtils.buildErrorMessage("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                owner.progressBar.setVisibility(View.INVISIBLE);
                String messageTitle, messageDescription, txtTryAgain;
                if (!owner.isAdded()) {
                    break;
                }
                messageTitle = owner.getString(R.string.txt_no_network);
                messageDescription = owner.getString(R.string.txt_no_network_description);
                txtTryAgain = owner.getString(R.string.txt_try_again);
                Fragment contentFrameMessage = new NoItemFragment();
                Bundle args = new Bundle();
                args.putString("theTitle", owner.pageTitle);
                args.putString("messageImage", "img_no_internet_satellite");
                args.putString("messageTitle", messageTitle);
                args.putString("messageDescription", messageDescription);
                args.putString("messageButton", txtTryAgain);
                contentFrameMessage.setArguments(args);
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(
                        R.id.mainActivityRelativeLayoutContainer,
                        contentFrameMessage,
                        null
                );
                transaction.commitAllowingStateLoss();
                owner.canLoadMore = true;
                break;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child of the scroll view is the content whose height decides where the bottom
        // is; with no children, getChildAt(-1) gives null and the event is ignored.
        View view = nestedScrollView
                .getChildAt(nestedScrollView.getChildCount() - 1);
        if (view != null) {
            // Upward scrolls and events with no vertical change are ignored.
            if (scrollY > oldScrollY) {
                // The bottom is reached when scrollY is at least the content height minus the
                // viewport height; for content 2000 px tall in an 800 px view, that is scrollY
                // 1200 or more.
                if (scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // canLoadMore is cleared here and set again by
                    // the response or error handler, so only one page request is in flight.
                    if (owner.canLoadMore) {
                        owner.canLoadMore = false;
                        // progress bar
                        JSONObject params = VolleyUtils.createParams(owner.progressBar, View.VISIBLE);
                        // NEXT PAGE CONTENT HERE
                        try {
                            // last_id is the owner's lastId, which PostsHandler sets to the id of
                            // the last parsed item; limit asks for up to 120 entries.
                            params.put("api_id", "1");
                            params.put("api_key", "YOUR_API_KEY");
                            params.put("locale", SplashActivity.locale);
                            params.put("category_id", owner.categoryId);
                            params.put("last_id", owner.lastId);
                            params.put("limit", 120);

                        } catch (JSONException e) {
                            // A failed put only prints its stack trace, and the request is still
                            // sent with the keys added before the failure.
                            e.printStackTrace();
                        }
                        // Because a body object is passed, Volley's JsonObjectRequest sends this
                        // as a POST.
                        JsonObjectRequest apiRequest = new JsonObjectRequest(
                                ApiConfig.POSTS_URL,
                                params,
                                new PostsHandler(owner, 0),
                                new FilesResponseHandler(owner, 0)
                        );
                        // The request is handed to AppController's queue and nothing here waits
                        // for it; the callbacks decide what the owner shows next.
                        AppController.getInstance().addToRequestQueue(apiRequest);
                    }
                }
            }
        }
    }

}
