/*
 * Shows the comments for one post. It reads the post id and title from the launching intent, sets
 * up a toolbar and a vertical RecyclerView over the comments list, and then queues a JSON request
 * on the app-wide Volley queue. The card starts hidden and the progress bar visible. Success and
 * error callbacks are separate objects that are each given this activity.
 */
package com.elvetor.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.config.ApiConfig;
import app.list.CommentLanguageAdapter;
import com.android.volley.toolbox.JsonObjectRequest;
import app.ui.dispatch.ResponseHandler;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.handlers.TextViewHelperState;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity {

    public String title;
    public String postId;
    public RecyclerView recyclerView;
    /**
     * Final and handed to the adapter, so any loaded comments must go into this same list.
     */
    public final ArrayList comments = new ArrayList();
    public CommentLanguageAdapter adapter;
    public MaterialCardView cardView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // Uses the locale chosen in SplashActivity when it is set, and otherwise the default
        // language.
        ApiConfig.applyLocale(this, SplashActivity.locale == null ? new Locale(ApiConfig.DEFAULT_LANGUAGE) : new Locale(SplashActivity.locale));

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The title is read only when postId is present. Without that extra both stay null,
            // and JSONObject.put with a null value removes the key, so post_id is left out of the
            // request body.
            if (extras.containsKey("postId")) {
                this.postId = extras.getString("postId");
                this.title = extras.getString("theTitle");
            }
        }

        ///toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.txt_comments));
        getSupportActionBar().setSubtitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        cardView = findViewById(R.id.materialCardViewComment);
        cardView.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerViewComment);
        recyclerView.setHasFixedSize(true);
        adapter = new CommentLanguageAdapter(this, comments, 0);
        comments.clear();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("api_id", "1");
            jsonBody.put("api_key", "YOUR_API_KEY");
            jsonBody.put("post_id", postId);
            jsonBody.put("reply_post_id", 0);
            jsonBody.put("category_type_id", 3);
            jsonBody.put("limit", 80);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextViewHelperState commentsListener = new TextViewHelperState(12, this);
        ResponseHandler commentsErrorListener = new ResponseHandler(16, this);
        // Volley runs the request asynchronously, so onCreate returns before any comment arrives.
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.COMMENTS_URL, jsonBody, commentsListener, commentsErrorListener);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        // The toolbar's up arrow closes the screen; the superclass handler is still called and its
        // result returned.
        if (action == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
