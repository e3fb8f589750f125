/*
 * Collects an abuse report for one content item. contentId and theTitle come from the intent
 * extras, and the user id is copied from the application object when one is set. The send button
 * hands off to ClickActionListener action 7, which is given this activity. The toolbar shows the
 * report title as its subtitle, and Up finishes the activity.
 */
package com.elvetor.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.handlers.ClickActionListener;

import java.util.Locale;

import com.elvetor.app.config.ApiConfig;

public class ReportAbuseActivity extends AppCompatActivity {

    public String contentId, reportTitle, userId;
    public MaterialButton sendReportButton;
    public TextInputEditText reportInput;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_abuse);

        Locale lang = SplashActivity.locale != null ? new Locale(SplashActivity.locale) : new Locale(ApiConfig.DEFAULT_LANGUAGE);
        ApiConfig.applyLocale(this, lang);

        progressBar = findViewById(R.id.progressBar);
        // INVISIBLE hides the progress bar but keeps its layout space, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
        reportInput = findViewById(R.id.tf_report_abuse);
        sendReportButton = findViewById(R.id.btn_send_report_abuse);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // theTitle is read only when contentId is present. Without it both stay null and the
            // toolbar shows no subtitle.
            if (extras.containsKey("contentId")) {
                contentId = extras.getString("contentId");
                reportTitle = extras.getString("theTitle");
            }
        }

        // userId stays null when nobody is signed in.
        if (((AppController) getApplication()).userId != null) {
            userId = ((AppController) getApplication()).userId;
        }

        sendReportButton.setOnClickListener(view -> {
            new ClickActionListener(7, this).onClick(view);
        });

        // The toolbar is set up after the extras are read, so reportTitle is already available for
        // the subtitle.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getString(R.string.txt_report_abuse));
        getSupportActionBar().setSubtitle(reportTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen without sending the report.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
