/*
 * Parses the post details response into PostDetailsActivity. It stores the title, image name,
 * content, views, date and category, sets up the comments link and the add-comment card, loads the
 * header image with Glide and renders the body in a WebView. A parse failure finishes the
 * activity. Success, parse failure and network errors all end by hiding progressBar and
 * frameLayout.
 */
package app.activity.callbacks;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.elvetor.app.R;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.activity.SplashActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ui.handlers.ClickActionListener;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostDetailsResponseHandler implements Listener<JSONObject>,
        ErrorListener {

    public final PostDetailsActivity activity;

    public PostDetailsResponseHandler(PostDetailsActivity activity) {
        this.activity = activity;
    }

    private void handleResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONObject postDetails = data.getJSONArray("postDetails").getJSONObject(0);
            // Kept on the activity because PostCommentResponseHandler reuses it for its dialog
            // button text after a comment is submitted.
            activity.commentsCount = data.getString("totalComments");
            activity.showCommentsView.setText(activity.getBaseContext().getResources().getString(R.string.txt_show_comments, activity.commentsCount));
            activity.showCommentsView.setOnClickListener(new ClickActionListener(6, this));
            activity.postTitle = postDetails.getString("title");
            // Discarded reads still require their keys, so a missing title_slug, first_name,
            // last_name, url, reference_title or reference_url aborts the parse and finishes the
            // activity.
            postDetails.getString("title_slug");
            activity.postImageName = postDetails.getString("image");
            activity.postContent = postDetails.getString("post_contents");
            activity.postViews = postDetails.getString("views");
            activity.postDate = postDetails.getString("created_at");
            activity.postCategory = postDetails.getString("category_title");
            postDetails.getString("first_name");
            postDetails.getString("last_name");
            // Only the string "1" shows the add-comment card; any other value hides it.
            if (postDetails.getString("allow_comments").equals("1"))
                activity.addCommentCard.setVisibility(View.VISIBLE);
            else
                activity.addCommentCard.setVisibility(View.GONE);
            postDetails.getString("url");
            postDetails.getString("reference_title");
            postDetails.getString("reference_url");
            activity.titleView.setText(activity.postTitle);
            Glide.with(activity).load(com.elvetor.app.config.ApiConfig.postImagesUrl +
                    activity.postImageName)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .into(activity.postImage);
            activity.categoryView.setText(activity.postCategory);
            activity.dateView.setText(com.elvetor.app.config.ApiConfig.formatLocalizedDate(
                    activity.getBaseContext(), activity.postDate));
            activity.viewsView.setText(activity.postViews);
            // toString() keeps only the text of the decoded HTML. Escaped markup such as
            // "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>" and is rendered by the WebView, while
            // unescaped tags are dropped before the page is built.
            String content = Html.fromHtml(activity.postContent).toString();
            // textSize must parse as a whole number to become the WebView's default font size.
            activity.contentWebView.getSettings().setDefaultFontSize(Integer.valueOf(activity.textSize));
            activity.contentWebView.loadDataWithBaseURL(null, "<html dir='" +
                    SplashActivity.direction +
                    "'><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:" + SplashActivity.direction + "; line-height:24px;}</style></head><body>" + content + "</body></html>", "text/html; charset=UTF-8", "utf-8",
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
            // The catch does not return, so the overlay is still hidden below while the activity
            // finishes.
            activity.finish();
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.frameLayout.setVisibility(View.INVISIBLE);
    }

    public void onErrorResponse(VolleyError error)
    {
        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.frameLayout.setVisibility(View.INVISIBLE);
    }

    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
