/*
 * Shows one post. The id comes from an id query parameter on the intent's data URI or from a
 * postId extra. A please-wait page is shown in the web view and a Volley request for the post
 * details is queued, with handlers that are given this activity. When advertising is on, it also
 * requests a horizontal row of ads, and when a banner unit id exists it builds an AdMob banner
 * whose load starts three seconds later. The comment form goes through ClickActionListener, and
 * the menu opens comments, shares the title and URL, or finishes.
 */
package com.elvetor.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elvetor.app.util.VolleyUtils;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

import app.activity.callbacks.BannerAdListener;
import app.activity.callbacks.PostCommentResponseHandler;
import app.activity.callbacks.PostDetailsResponseHandler;
import app.activity.callbacks.PostDetailsResponseHandler2;
import app.ui.handlers.ClickActionListener;

import app.list.AdAdapter;

import com.elvetor.app.config.ApiConfig;

public class PostDetailsActivity extends AppCompatActivity {

    /**
     * All are strings. textSize holds the preference value that is parsed at load time, and
     * adsEnabled turns on the ad row only when it equals "1".
     */
    public String textSize, postContent, postId, postTitle, postDate, postImageName, postViews, commentsCount, postCategory, postUrl, adsEnabled;
    public ImageView postImage;
    public ProgressBar progressBar;
    public TextView titleView, categoryView, dateView, viewsView, showCommentsView;
    public WebView contentWebView;

    public Space bottomSpace;
    public FrameLayout frameLayout;
    public TextInputEditText authorNameInput, authorEmailInput, commentInput;
    public MaterialButton addCommentButton;
    public MaterialCardView adCard, addCommentCard;
    public AdAdapter adapter;
    /**
     * This same list instance is given to AdAdapter and cleared before the ad request is sent.
     */
    public final ArrayList adItems = new ArrayList<>();
    public RecyclerView adRecyclerView;

    public static final int DEFAULT_TEXT_SIZE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is cleared, and Up is enabled so the home item reaches
        // onOptionsItemSelected.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Locale lang = SplashActivity.locale != null ? new Locale(SplashActivity.locale) : new Locale(ApiConfig.DEFAULT_LANGUAGE);
        ApiConfig.applyLocale(this, lang);

        // The font size is stored as text, with "16" when no text_size has been saved.
        SharedPreferences preferences = getSharedPreferences("USER_SHARED", MODE_PRIVATE);
        textSize = preferences.getString("text_size", "16");

        frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBarPostDetails);
        progressBar.setVisibility(View.VISIBLE);

        titleView = findViewById(R.id.textViewPostDetailsTitle);
        categoryView = findViewById(R.id.textViewPostDetailsCategory);
        dateView = findViewById(R.id.textViewPostDetailsDate);
        viewsView = findViewById(R.id.textViewPostDetailsViews);
        postImage = findViewById(R.id.imageViewPostDetailsImage);

        contentWebView = findViewById(R.id.webViewPostContents);

        adCard = findViewById(R.id.cardViewAd);
        addCommentCard = findViewById(R.id.cardViewAddComment);
        bottomSpace = findViewById(R.id.downSpace);

        adsEnabled = ((AppController) getApplication()).showAdvertising;

        authorNameInput = findViewById(R.id.tf_author_name);
        authorEmailInput = findViewById(R.id.tf_author_email);
        commentInput = findViewById(R.id.tf_comment);
        addCommentButton = findViewById(R.id.btn_add_comment);
        showCommentsView = findViewById(R.id.tv_show_comments);

        if (((AppController) getApplication()).userId != null) {
            authorNameInput.setText(((AppController) getApplication()).userFirstName + " " + ((AppController) getApplication()).userLastName);
            authorEmailInput.setText(((AppController) getApplication()).userEmail);
        }

        // text_size must parse as an integer or Integer.valueOf throws NumberFormatException.
        // WebView pins the result to the range 1 to 72.
        contentWebView.getSettings().setDefaultFontSize(Integer.valueOf(textSize));
        // Placeholder page shown until the post arrives. Its dir attribute and CSS direction both
        // come from SplashActivity.direction, and its body uses the custom font from the app
        // assets.
        StringBuilder sb = new StringBuilder();
        sb.append("<html dir='")
                .append(SplashActivity.direction)
                .append("'>")
                .append("<head>")
                .append("<style type=\"text/css\">")
                .append("@font-face {")
                .append("font-family: MyFont;")
                .append("src: url(\"file:///android_asset/fonts/custom.ttf\")}")
                .append("body{")
                .append("font-family: MyFont;")
                .append("color: #424242; text-align:justify; direction:").append(SplashActivity.direction).append("; line-height:24px;")
                .append("}")
                .append("</style></head>")
                .append("<body>")
                .append(getString(R.string.txt_please_wait))
                .append("</body></html>");
        String dataToLoad = sb.toString();
        // The HTML is loaded as UTF-8 with no base or history URL.
        contentWebView.loadDataWithBaseURL(null, dataToLoad, "text/html; charset=UTF-8", "utf-8", null);

        // A data URI takes precedence: when one is present, the postId extra is ignored. For a
        // link ending in ?id=42, postId is "42" and postUrl is POST_URL followed by 42.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            postId = intentUri.getQueryParameter("id");
            postUrl = ApiConfig.POST_URL + postId;
            // postUrl is built before this check, so without an id it ends in "null" and no
            // request is sent.
            if (postId != null) {
                loadPost(postId);
            }
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("postId")) {
                    postId = extras.getString("postId");
                    postUrl = ApiConfig.POST_URL + postId;
                    loadPost(postId);
                }
            }
        }

        // Comparing with "1".equals also handles a null adsEnabled, which simply leaves ads off.
        if ("1".equals(adsEnabled)) {
            adRecyclerView = findViewById(R.id.recyclerViewAd);
            adRecyclerView.setHasFixedSize(true);
            adapter = new AdAdapter(PostDetailsActivity.this, adItems, 0);
            adItems.clear();
            // The ad row scrolls horizontally and its size does not depend on the adapter's
            // contents.
            adRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            adRecyclerView.setAdapter(adapter);
            frameLayout.setVisibility(View.VISIBLE);
            JSONObject params = VolleyUtils.createParams(progressBar, View.VISIBLE);
            try {
                params.put("api_id", "1");
                params.put("api_key", "YOUR_API_KEY");
                params.put("ad_type_id", 3);
                params.put("ad_place_id", 15);
                params.put("limit", 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PostDetailsResponseHandler2 adRequestSuccessfulListener = new PostDetailsResponseHandler2(this);
            PostDetailsResponseHandler adRequestErrorListener = new PostDetailsResponseHandler(this);
            // Success goes to PostDetailsResponseHandler2 and errors go to a
            // PostDetailsResponseHandler. This request keeps Volley's default retry policy, unlike
            // loadPost.
            JsonObjectRequest adRequest = new JsonObjectRequest(ApiConfig.ADS_URL, params, adRequestSuccessfulListener, adRequestErrorListener);
            AppController.getInstance().addToRequestQueue(adRequest);

        }

        // The add-comment button checks and sends the comment form (ClickActionListener 5); the
        // show-comments view and menu action open the comment list.
        addCommentButton.setOnClickListener(v -> {
            new ClickActionListener(5, this).onClick(v);
        });

        // The whole banner block runs only when the application object has a banner unit id.
        if (((AppController) getApplication()).bannerAdUnitId != null) {
            FrameLayout bannerContainer = findViewById(R.id.frmContainer);
            // bannerAdView must be a RelativeLayout, because the cast below adds the created
            // AdView into it.
            View adView = this.findViewById(R.id.bannerAdView);
            AdView bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            // The size and unit id are set on the code-built AdView before loadAd runs.
            bannerAd.setAdUnitId(((AppController) getApplication()).bannerAdUnitId);
            ((RelativeLayout) adView).addView(bannerAd);
            // The banner containers become visible only when bannerAdStatus is "1". equals throws
            // if that field is null.
            if (((AppController) getApplication()).bannerAdStatus.equals("1")) {
                bannerContainer.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                bottomSpace.setVisibility(View.VISIBLE);

            }
            // The load is posted 3000 ms later on the main thread's looper. The listener set right
            // after this call is therefore attached before any loading starts.
            new Handler().postDelayed(() -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
            }, 3000);
            // BannerAdListener gets both containers and the value 1.
            bannerAd.setAdListener(new BannerAdListener(this, bannerContainer, adView, 1));
        }
    }

    public final void showComments() {
        // Until the post details arrive commentsCount is null, and the comment list opens.
        if ("0".equals(commentsCount)) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_no_comment_found), Toast.LENGTH_LONG).show();
        } else {
            // CommentActivity receives the post id and the post title as theTitle.
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("theTitle", postTitle);
            startActivity(intent);
        }
    }

    /**
     * Sends a details request for the given id with a longer timeout. Each call shows frameLayout
     * again and queues one request on the shared Volley queue.
     */
    public final void loadPost(String postId) {
        frameLayout.setVisibility(View.VISIBLE);
        JSONObject params = VolleyUtils.createParams(progressBar, View.VISIBLE);
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("id", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostDetailsResponseHandler postListener = new PostDetailsResponseHandler(this);
        PostCommentResponseHandler postErrorListener = new PostCommentResponseHandler(this);
        JsonObjectRequest postRequest = new JsonObjectRequest(ApiConfig.POST_DETAILS_URL, params, postListener, postErrorListener);
        // Volley waits 60000 ms on the first try, then retries once with the default settings.
        // After that one retry it uses a timeout of 60000 + 60000 × 1 = 120000 ms before it fails
        // to PostCommentResponseHandler.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_details, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to super's result.
        int id = item.getItemId();
        if (id == R.id.action_show_comments) {
            showComments();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_post_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // For postTitle "Hello" and id 42, the shared text is "Hello", a blank line, then
            // POST_URL followed by 42. Before the details load, the title part reads "null".
            String shareBody = postTitle + "\n\n" + postUrl;
            String shareSub = getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (item.getItemId() == R.id.action_post_bookmark) {
            Toast.makeText(getApplicationContext(), "Bookmark soon", Toast.LENGTH_SHORT).show();
        } else {
            // Menu items with no branch of their own just show their title in a short toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
