/*
 * Loads and lists the reviews for one content item. onCreate reads the item id and title from the
 * launching intent and sets up the toolbar. It shows the loading state and attaches an empty list
 * to the RecyclerView through AdAdapter. It then sends one JSON request to the reviews endpoint on
 * the shared Volley queue in AppController. The success listener is TextViewHelperState, built
 * with code 15, and the error listener is ResponseHandler, built with code 18; both are given this
 * activity.
 */
package com.elvetor.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.AdAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.handlers.TextViewHelperState;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.card.MaterialCardView;

import app.ui.dispatch.ResponseHandler;

import com.android.volley.toolbox.JsonObjectRequest;

import com.elvetor.app.config.ApiConfig;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewActivity extends AppCompatActivity {

    public MaterialCardView reviewCard;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public AdAdapter adapter;
    /**
     * This same list object is handed to AdAdapter in onCreate. It is final so that the reference
     * never changes.
     */
    public final ArrayList reviews = new ArrayList<>();

    public String contentId;

    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // Uses the locale SplashActivity saved in its static field, or ApiConfig.DEFAULT_LOCALE
        // when that field is still null.
        ApiConfig.applyLocale(this, SplashActivity.locale != null ? new Locale(SplashActivity.locale) : new Locale(ApiConfig.DEFAULT_LOCALE));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The title is read only when contentId is present. Without that key both fields stay
            // null, and the request then has no content_id, because JSONObject.put with a null
            // value removes the key.
            if (extras.containsKey("contentId")) {
                contentId = extras.getString("contentId");
                title = extras.getString("theTitle");
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.txt_reviews));
        getSupportActionBar().setSubtitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        reviewCard = findViewById(R.id.materialCardViewReview);
        // Starts in the loading state: the review card is hidden and the progress bar is shown.
        reviewCard.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerViewReview);
        recyclerView.setHasFixedSize(true);
        adapter = new AdAdapter(this, reviews, 3);
        reviews.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The request is sent once per onCreate, after the adapter and layout manager are
        // attached.
        reviewsRequest();

    }

    private void reviewsRequest() {
        JSONObject params = new JSONObject();
        try {
            params.put("api_id", "1");
            params.put("api_key", "YOUR_API_KEY");
            params.put("content_id", contentId);
            params.put("reply_content_id", 0);
            params.put("limit", 80);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextViewHelperState callback = new TextViewHelperState(15, this);

        ResponseHandler errorListener = new ResponseHandler(18, this);
        // Volley's JsonObjectRequest sends a POST when it is given a non-null body, as it is here.
        JsonObjectRequest request = new JsonObjectRequest(ApiConfig.REVIEWS_URL, params, callback, errorListener);
        AppController.getInstance().addToRequestQueue(request);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the activity. The call still goes on to super, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

}
