package app.content;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.r_2;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.google.android.material.datepicker.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;
import network.ApiCallback;
import network.RequestError;
import request.ApiRequest;
import scroll.ScrollChangeListener;

/**
 * Error and infinite-scroll handler for the category page. It uses the posts endpoint and
 * PostsHandler mode 0.
 */
public final class BlogScrollHandler
        implements ApiCallback, ScrollChangeListener {

    public final int mode;
    public final SubCategoryFragment owner;

    public BlogScrollHandler(SubCategoryFragment owner, int type) {
        this.mode = type;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(RequestError volleyError) {
        final SubCategoryFragment f = owner;

        switch (mode) {
            // Modes 0 and default replace the page with a no-network message. Mode 1 only hides
            // the progress bar.
            case 0: {
                f_2.w(volleyError, f_2.m("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                f.progressBar.setVisibility(View.INVISIBLE);
                String messageTitle, messageDescription, txtTryAgain;
                messageTitle = f.n(R.string.txt_no_network);
                messageDescription = f.n(R.string.txt_no_network_description);
                txtTryAgain = f.n(R.string.txt_try_again);
                r_2 contentFrameMessage = new NoItemFragment();
                Bundle args = new Bundle();
                args.putString("theTitle", f.pageTitle);
                args.putString("messageImage", "img_no_internet_satellite");
                args.putString("messageTitle", messageTitle);
                args.putString("messageDescription", messageDescription);
                args.putString("messageButton", txtTryAgain);
                contentFrameMessage.M(args);
                k0_2 fragmentManager = f.m();
                a_2 transaction = new a_2(fragmentManager);
                transaction.f(
                        R.id.mainActivityRelativeLayoutContainer,
                        contentFrameMessage,
                        null,
                        2
                );
                // A transaction value of false is passed to e, so the commit is not allowing state
                // loss.
                transaction.e(false);
                // isLoading is reset to true so a later scroll to the bottom can send the request
                // again.
                f.isLoading = true;
                break;
            }
            case 1:
                f_2.w(volleyError, f_2.m("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                f.progressBar.setVisibility(View.INVISIBLE);
                break;
            default: {
                f_2.w(volleyError, f_2.m("Volley Error 1: ", volleyError, "MyTag", "Volley Error 2: "), "MyTag");
                f.progressBar.setVisibility(View.INVISIBLE);
                String messageTitle, messageDescription, txtTryAgain;
                messageTitle = f.n(R.string.txt_no_network);
                messageDescription = f.n(R.string.txt_no_network_description);
                txtTryAgain = f.n(R.string.txt_try_again);
                r_2 contentFrameMessage = new NoItemFragment();
                Bundle args = new Bundle();
                args.putString("theTitle", f.pageTitle);
                args.putString("messageImage", "img_no_internet_satellite");
                args.putString("messageTitle", messageTitle);
                args.putString("messageDescription", messageDescription);
                args.putString("messageButton", txtTryAgain);
                contentFrameMessage.M(args);
                k0_2 fragmentManager = f.m();
                a_2 transaction = new a_2(fragmentManager);
                transaction.f(
                        R.id.mainActivityRelativeLayoutContainer,
                        contentFrameMessage,
                        null,
                        2
                );
                transaction.e(false);
                f.isLoading = true;
                break;
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        View view = nestedScrollView
                .getChildAt(nestedScrollView.getChildCount() - 1);
        // The last child is the scrolled content. Its height minus the viewport height gives the
        // maximum scroll offset, e.g. 3000 - 1200 = 1800.
        if (view != null) {
            // Only downward scrolls that reach the bottom trigger a load.
            if (scrollY > oldScrollY) {
                if (scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    final SubCategoryFragment owner = this.owner;
                    // isLoading works as a "may load" flag: it is cleared here and set again by
                    // the response or error handler, so only one page request is in flight.
                    if (owner.isLoading) {
                        owner.isLoading = false;
                        // progress bar
                        JSONObject obj = f_2.p(owner.progressBar, 0);
                        // NEXT PAGE CONTENT HERE
                        try {
                            obj.put("api_id", "1");
                            obj.put("api_key", "YOUR_API_KEY");
                            obj.put("locale", SplashActivity.locale);
                            obj.put("category_id", owner.categoryId);
                            // Paging is keyset-based: last_id is the id of the last item parsed,
                            // and up to 120 items follow it.
                            obj.put("last_id", owner.lastId);
                            obj.put("limit", 120);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ApiRequest apiRequest = new ApiRequest(
                                ApiConfig.postsUrl,
                                obj,
                                new PostsHandler(owner, 0),
                                new FilesResponseHandler(owner, 0)
                        );
                        AppController.getInstance().addToRequestQueue(apiRequest);
                    }
                }
            }
        }
    }

}
