/*
 * Shows one titled HTML page. The title and body come from intent extras, and the font size comes
 * from the saved text_size preference. The body is wrapped in a page with the bundled font and
 * SplashActivity's text direction, then loaded into the WebView.
 */
package com.elvetor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvetor.app.R;

import androidx.appcompat.app.AppCompatActivity;

public class StaticPageActivity extends AppCompatActivity {
    public WebView webView;
    public String textSize;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_page);
        Intent intent = getIntent();
        String title = intent.getStringExtra("theTitle");
        // A missing pageContent extra is null and shows up in the page as the text "null" through
        // string concatenation.
        String content = intent.getStringExtra("pageContent");
        setTitle(title);
        TextView textViewTitle = findViewById(R.id.tvTheTitle);
        textViewTitle.setText(title);
        SharedPreferences prefs = getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);

        // The size is stored as a string. The default "16" becomes 16 px, and a non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        textSize = prefs.getString("text_size", "16");

        webView = findViewById(R.id.staticPageWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(Integer.valueOf(textSize));

        // The dir attribute and the CSS direction both come from SplashActivity.direction. If the splash
        // screen has not run, that value is null and appears in the markup as "null".
        String summary = "<html dir='" + SplashActivity.direction + "'><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:" + SplashActivity.direction + "; line-height:24px;}</style></head><body>" + content + "</body></html>";
        // The content is inserted without escaping, so any markup in pageContent renders as HTML.
        // With a null base URL, the WebView loads the page as about:blank.
        webView.loadDataWithBaseURL(null, summary, "text/html; charset=UTF-8", "utf-8", null);
    }
}
