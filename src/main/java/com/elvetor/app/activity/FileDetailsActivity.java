/*
 * Shows one downloadable file's details screen and drives its download. onCreate reads the
 * signed-in user from shared preferences, wires the views, optionally requests ads and a banner,
 * then takes the file id from a deep-link query or an intent extra and queues Volley requests for
 * details, stats and gallery, whose callback objects receive this activity. A download runs
 * checkUnknownAppsAndDownload, then checkDownloadPermission, then startDownload, which reports the
 * download to the server and enqueues the APK with DownloadManager in the public Downloads folder.
 * installDownloadedApk rebuilds that same path from fileTitle for the installer. The completion
 * receiver is registered in onResume and removed in onPause, and the bookmark menu items follow
 * bookmarkStateFlag.
 */
package com.elvetor.app.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.R;
import com.elvetor.app.app.AppController;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.activity.callbacks.BannerAdListener;
import app.activity.callbacks.BannerLoadRunnable;
import app.activity.callbacks.ErrorListener;
import app.activity.callbacks.FileDetailsResponseHandler;
import app.activity.callbacks.ResponseListener;
import app.activity.callbacks.UnknownSourcesDialogListener;

import com.elvetor.app.config.ApiConfig;

import app.content.SearchFragment;

import app.ui.handlers.DownloadCompleteReceiver;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.handlers.ClickActionListener;
import app.ui.handlers.ActivityRunnable;

import androidx.core.content.ContextCompat;

import app.list.AdAdapter;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is public so that the callback and listener objects built with this activity can read
 * and write it.
 */
public class FileDetailsActivity extends AppCompatActivity {

    ///// Declaring variables...

    public static final int NO_FLAG = 0;

    public TextView
            titleView, publisherNameView, downloadsView,
            volumeView, categoryView,
            categoryTypeTitleView,
            aboutContentView,
            changelogView,
            versionNameView,
            downloadTypeView,
            userRoleView, usersReviewsView,
            createdAtView,
            updatedAtView,
            showReviewsView,
            totalUsersReviewsView,
            starsAverageView,
            starsAverage2View;

    public MaterialCardView
            adCardView,
            addReviewCardView,
            imageGalleryCardView;

    public TextInputEditText
            reviewTitleInput,
            reviewDescriptionInput;

    public RatingBar ratingBar;

    public ImageView fileImageView;

    public RecyclerView
            adRecyclerView,
            imageGalleryRecyclerView;

    public Space downSpaceView;
    public MaterialButton downloadButton, addReviewButton;

    public DownloadManager downloadManager;

    public ProgressBar progressBar, downloadProgressBar;

    public MaterialToolbar toolbar;

    /**
     * Server values are kept as strings; checkDownloadPermission parses fileAccessLevel and
     * userRoleId with Integer.parseInt, so both must hold integer text when it runs.
     */
    public String
            fileId, fileTitle, fileImage, userId, userRoleId, contentId,
            downloads, categoryTitle, categoryTypeTitle,
            publisherName, packageName,
            fileAccessLevel,
            starsAverage, reviewCount,
            aboutContent, volume, versionCode, createdAt,
            versionName, latestChangelog, updatedAt, downloadType, shareUrl,
            adEnabledFlag;

    public MenuItem addBookmarkMenuItem, removeBookmarkMenuItem;

    /**
     * Built once in the constructor and then registered and unregistered on every resume/pause
     * cycle, so the same instance is the one registerReceiver and unregisterReceiver see.
     */
    public final DownloadCompleteReceiver downloadCompleteReceiver;

    /**
     * Holds "no" or "yes"; onPrepareOptionsMenu shows the add or remove bookmark item from it, and
     * any other value leaves both items as they are.
     */
    public String bookmarkStateFlag;

    /**
     * Backing list shared with adAdapter; it is cleared before being attached, so the adapter
     * starts empty until results are added.
     */
    public final ArrayList adItems = new ArrayList<>();
    public AdAdapter adAdapter;

    public final ArrayList galleryItems = new ArrayList<>();
    public AdAdapter galleryAdapter;

    public String downloadUrl, installAfterDownloading;

    /**
     * Id returned by DownloadManager.enqueue for the most recent download started from this
     * screen.
     */
    public long downloadId;

    public FileDetailsActivity() {
        new SearchFragment();
        // Starting at "no" means the add-bookmark item is shown until a bookmark status response
        // changes the flag.
        bookmarkStateFlag = "no";
        // Passing this activity lets the receiver call back into it when a download completes.
        downloadCompleteReceiver = new DownloadCompleteReceiver(3, this);
    }

    ///// App Call Start | A Method to Run When the App Calls the Activity.

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_details);

        // Request code 10 here must match the case handled in onRequestPermissionsResult.
        int permission = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Log.d("MyTag", "Permission is granted.");
        } else {
            Log.d("MyTag", "Permission is not granted.");
            ActivityCompat.requestPermissions(this,
                    new String[]{READ_EXTERNAL_STORAGE}, 10);
        }

        Locale defaultLocale;

        // A locale chosen on the splash screen takes priority; otherwise the configured default
        // language is used.
        if (SplashActivity.locale != null) {
            defaultLocale = new Locale(SplashActivity.locale);
        } else {
            defaultLocale = new Locale(ApiConfig.DEFAULT_LANGUAGE);
        }

        ApiConfig.applyLocale(this, defaultLocale);

        // user_role_id is read only when user_id exists, so a guest always has a null userRoleId;
        // checkDownloadPermission returns on a null userId before parsing the role.
        SharedPreferences userSettings = getSharedPreferences("USER_SHARED", MODE_PRIVATE);

        progressBar = findViewById(R.id.progressBar);
        downloadProgressBar = findViewById(R.id.progressBarDownload);

        titleView = findViewById(R.id.tv_title);
        publisherNameView = findViewById(R.id.tv_publisher_name);
        downloadsView = findViewById(R.id.tv_downloads);
        volumeView = findViewById(R.id.tv_volume);
        categoryView = findViewById(R.id.tv_category);
        categoryTypeTitleView = findViewById(R.id.tv_category_type_title);
        aboutContentView = findViewById(R.id.tv_about_content);
        changelogView = findViewById(R.id.tv_latest_changelog);
        versionNameView = findViewById(R.id.tv_version_name);
        downloadTypeView = findViewById(R.id.tv_download_type);
        userRoleView = findViewById(R.id.tv_user_role);
        usersReviewsView = findViewById(R.id.tv_users_reviews);
        createdAtView = findViewById(R.id.tv_created_at);
        updatedAtView = findViewById(R.id.tv_updated_at);

        fileImageView = findViewById(R.id.file_image);

        adCardView = findViewById(R.id.cardViewAd);

        downSpaceView = findViewById(R.id.downSpace);
        AppController myApplication = ((AppController) getApplication());
        // The ad list is loaded only when this value equals "1"; "1".equals(...) also treats null
        // as disabled without throwing.
        adEnabledFlag = myApplication.showAdvertising;

        addReviewCardView = findViewById(R.id.cardViewAddReview);
        reviewTitleInput = findViewById(R.id.tf_review_title);
        reviewDescriptionInput = findViewById(R.id.tf_review_description);

        showReviewsView = findViewById(R.id.tv_show_reviews);
        totalUsersReviewsView = findViewById(R.id.tv_total_users_reviews);
        starsAverageView = findViewById(R.id.tv_stars_average);
        starsAverage2View = findViewById(R.id.tv_stars_average2);
        addReviewButton = findViewById(R.id.btn_add_review);
        ratingBar = findViewById(R.id.ratingBar);

        imageGalleryCardView = findViewById(R.id.cardViewImageGallery);
        // The gallery card starts hidden, whatever the gallery request later returns.
        imageGalleryCardView.setVisibility(View.GONE);

        downloadButton = findViewById(R.id.btn_download);
        // The download button starts disabled; nothing in this file enables it.
        downloadButton.setEnabled(false);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        userId = userSettings.getString("user_id", null);
        if (userId != null) {
            userRoleId = userSettings.getString("user_role_id", null);
        }

        if ("1".equals(adEnabledFlag)) {

            adRecyclerView = findViewById(R.id.recyclerViewAd);
            adRecyclerView.setHasFixedSize(true);

            // Ad strip: a horizontal list fed by a request for up to 8 items with the given type
            // and place ids.
            adAdapter = new AdAdapter(
                    this, adItems, NO_FLAG);

            adItems.clear();
            adRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            adRecyclerView.setAdapter(adAdapter);

            progressBar.setVisibility(View.VISIBLE);
            JSONObject postData = new JSONObject();

            try {
                postData.put("api_id", "1");
                postData.put("api_key", "YOUR_API_KEY");
                postData.put("ad_type_id", 3);
                postData.put("ad_place_id", 13);
                postData.put("limit", 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ErrorListener errorListener = new ErrorListener(
                    this, 2);
            FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                    this, 2);

            // In Volley's JsonObjectRequest(url, body, listener, errorListener), the third
            // argument receives the parsed response and the fourth receives failures; every
            // request in this class follows that slot order.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    ApiConfig.ADS_URL, postData, errorListener, responseHandler);
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }

        // The banner is built only when an ad unit id exists, but its containers are made visible
        // only when bannerAdStatus is "1".
        if (myApplication.bannerAdUnitId != null) {
            final FrameLayout frmContainer = findViewById(R.id.frmContainer);
            final View adView = findViewById(R.id.bannerAdView);
            final AdView bannerAd = new AdView(this);
            bannerAd.setAdSize(AdSize.BANNER);
            bannerAd.setAdUnitId(((AppController) getApplication()).bannerAdUnitId);
            ((RelativeLayout) adView).addView(bannerAd);
            if (myApplication.bannerAdStatus.equals("1")) {
                frmContainer.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                downSpaceView.setVisibility(View.VISIBLE);
            }

            // The runnable is posted 3000 ms ahead on this thread's looper, so the listener
            // attached just below is already in place when it runs.
            Handler handler = new Handler();
            handler.postDelayed(new BannerLoadRunnable(
                    this, frmContainer, bannerAd, 11), 3000);

            bannerAd.setAdListener(new BannerAdListener(
                    this, frmContainer, adView, NO_FLAG));
        }

        // A deep link supplies the id as the "id" query parameter; fileId and contentId get the
        // same value, so later requests keyed on either refer to the same file.
        Uri data = getIntent().getData();
        if (data != null) {
            fileId = data.getQueryParameter("id");
            contentId = data.getQueryParameter("id");
            // shareUrl is built before the null check, so with no id it ends in the text "null".
            shareUrl = ApiConfig.SHARE_BASE_URL + fileId;
            if (fileId != null) {
                loadFileDetails(fileId);
                loadFileStats(fileId);
            }
        } else {
            // Only the intent-extra path also sets up and requests the image gallery; a deep link
            // loads details and stats alone.
            Bundle extras = this.getIntent().getExtras();
            if (extras != null && extras.containsKey("fileId")) {
                fileId = extras.getString("fileId");
                contentId = extras.getString("fileId");
                shareUrl = ApiConfig.SHARE_BASE_URL + fileId;
                loadFileDetails(fileId);
                loadFileStats(fileId);

                imageGalleryRecyclerView = findViewById(R.id.recyclerViewImageGallery);
                imageGalleryRecyclerView.setHasFixedSize(true);

                galleryAdapter = new AdAdapter(
                        this, galleryItems, 1);

                galleryItems.clear();
                imageGalleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                imageGalleryRecyclerView.setAdapter(galleryAdapter);

                progressBar.setVisibility(View.VISIBLE);
                JSONObject postData = new JSONObject();
                try {
                    postData.put("api_id", "1");
                    postData.put("api_key", "YOUR_API_KEY");
                    postData.put("id", fileId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Gallery request: the FileDetailsResponseHandler sits in the success slot and the
                // ResponseListener in the error slot.
                FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                        this, 1);
                ResponseListener responseListener = new ResponseListener(
                        this, 2);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                        ApiConfig.GALLERY_URL, postData, responseHandler, responseListener);
                AppController.getInstance().addToRequestQueue(jsonObjReq);
            }
        }

        addReviewButton.setOnClickListener(new ClickActionListener(
                2, this));

        toolbar = findViewById(R.id.toolbar_file_details);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Volley delivers responses on the main thread after onCreate returns, so none of the
        // requests above can have set fileTitle yet; the title shows whatever fileTitle already
        // holds.
        this.setTitle(fileTitle);

        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // Get the Installed Version Code of a Package (0 if Not Installed).

    public static long getInstalledVersionCode(FileDetailsActivity context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long versionCode;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            Log.d("MyTag", "App is installed. Version: " + versionName + " (Code: " + versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("MyTag", "App is not installed." + packageName);
            versionCode = 0L;
        }
        return versionCode;
    }

    // Check the Unknown Apps Permission, then the Download Permission.

    public static void checkUnknownAppsAndDownload(FileDetailsActivity context) {
        // A value of "0" skips the unknown-sources check and goes straight to the access check;
        // any other value, "1" for example, checks it first. The field must be non-null here
        // because equals is called on it.
        if (context.installAfterDownloading.equals("0")) {
            context.checkDownloadPermission();
        } else {
            Log.d("MyTag", "Install Unknown Apps !");

            boolean canInstall = false;
            final PackageManager packageManager = context.getPackageManager();
            // From Android O the per-app canRequestPackageInstalls decides; earlier versions read
            // the global INSTALL_NON_MARKET_APPS setting, where only the value 1 allows installs
            // and a missing setting counts as not allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canInstall = packageManager.canRequestPackageInstalls();
            } else {
                try {
                    if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1) {
                        canInstall = true;
                    } else {
                        canInstall = false;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    canInstall = false;
                }
            }
            // When installs are blocked the user only sees the dialog; no download is started from
            // this method, so the user must trigger it again after changing the setting.
            if (!canInstall) {
                Log.d("MyTag", "Install Unknown Apps: Not Allow");

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.txt_install_unknown_apps);
                String message = context.getString(R.string.txt_to_install_apps_from, context.getString(R.string.app_name));
                builder.setMessage(message);
                builder.setPositiveButton(R.string.txt_open_settings, new UnknownSourcesDialogListener(
                        context, 1));
                builder.setNegativeButton(R.string.txt_close, new UnknownSourcesDialogListener(
                        context, NO_FLAG));
                builder.show();
            }

            if (canInstall) {
                Log.d("MyTag", "Install Unknown Apps: Allow");

                context.checkDownloadPermission();
            }
        }
    }

    // Check the Download Permission. (File Premium or Free | User Role)

    public final void checkDownloadPermission() {
        // Guest path: access level 0 downloads directly and any other level asks the user to log
        // in, for example level 10 shows the login message.
        if (userId == null) {
            if (Integer.parseInt(fileAccessLevel) != 0) {
                showMessageDialog(R.string.txt_please_login_to_your_account_or_register);
            } else {
                startDownload();
            }

            return;
        }

        // Roles above 9 are checked against the file's level: levels 0 and 10 download for any
        // such role, and level 11 downloads only for role 11; role 10 on a level 11 file gets the
        // no-permission dialog.
        if (Integer.parseInt(userRoleId) > 9) {
            if (Integer.parseInt(userRoleId) < 10) {
                return;
            }

            if (Integer.parseInt(fileAccessLevel) == 0 || Integer.parseInt(fileAccessLevel) == 10
                    || (Integer.parseInt(fileAccessLevel) == 11 && Integer.parseInt(userRoleId) == 11)) {
                startDownload();
            } else {
                showMessageDialog(R.string.txt_you_have_no_permission_to_download_this_file);
            }

            return;
        }

        // Roles of 9 or lower download whatever the file's access level.
        startDownload();
    }

    // Show the Custom Alert.

    public final void showMessageDialog(int message) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.txt_message);
        builder.setMessage(message);
        builder.setNegativeButton(
                R.string.txt_close, new UnknownSourcesDialogListener(
                        this, 2));
        builder.show();
    }

    // Download the File.

    public final void startDownload() {
        // Three independent actions follow: a server request for the file, a download-log request,
        // and the local DownloadManager download; neither request has to finish before the local
        // download is enqueued.
        Log.d("MyTag", "Download starting...");

        // Disabling the button and switching its label keeps a second tap from starting another
        // download of the same file.
        downloadButton.setEnabled(false);
        downloadButton.setText(R.string.txt_downloading);

        JSONObject countPostData = new JSONObject();
        try {
            countPostData.put("api_id", "1");
            countPostData.put("api_key", "YOUR_API_KEY");
            countPostData.put("id", fileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ErrorListener countErrorListener = new ErrorListener(
                this, 6);

        ResponseListener countResponseListener = new ResponseListener(
                this, NO_FLAG);

        JsonObjectRequest countJsonObjReq = new JsonObjectRequest(
                ApiConfig.FILE_DOWNLOAD_URL, countPostData, countErrorListener,
                countResponseListener);

        // 60000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 60000;

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        countJsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(countJsonObjReq);

        String theLogUserId = userId;

        // The log request always carries a user id, with "0" standing for a guest.
        if (userId == null) {
            theLogUserId = "0";
        }

        JSONObject postData = new JSONObject();

        try {
            postData.put("api_id", "1");
            postData.put("api_key", "YOUR_API_KEY");

            postData.put("user_id", theLogUserId);
            postData.put("content_id", contentId);
            // Device type is sent as the fixed value 4.
            postData.put("device_type_id", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ErrorListener errorListener = new ErrorListener(
                this, NO_FLAG);

        FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                this, NO_FLAG);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                ApiConfig.DOWNLOAD_LOG_URL, postData, errorListener, responseHandler
        );

        int logSocketTimeout = 60000;

        DefaultRetryPolicy logPolicy = new DefaultRetryPolicy(logSocketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(logPolicy);

        AppController.getInstance().addToRequestQueue(jsonObjReq);

        downloadProgressBar.setVisibility(View.VISIBLE);

        Uri downloadUri = Uri.parse(downloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // The file name comes from apkFileName, so installDownloadedApk can rebuild exactly this
        // path later from the same fileTitle.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName(fileTitle));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE), PendingIntent.FLAG_IMMUTABLE);

        // The system notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName(fileTitle));

        // enqueue returns at once; the transfer runs in the system download manager and completion
        // is reported through the ACTION_DOWNLOAD_COMPLETE broadcast.
        downloadId = downloadManager.enqueue(request);

        // A background thread runs an ActivityRunnable given this activity, separately from the UI
        // thread.
        new Thread(new ActivityRunnable(
                14, this)).start();
    }

    // Build the APK File Name (Single Path Segment) From a File Title.

    private static String apkFileName(String title) {
        return new File(title + ".apk").getName();
    }

    // Download Complete | Install

    public static void installDownloadedApk(FileDetailsActivity context) {
         Log.d("MyTag", "Start installing APK!");
         String apkFileName = apkFileName(context.fileTitle);
         File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
         String apkFilePath = new File(downloadsDir, apkFileName).getAbsolutePath();
         File apkFile = new File(apkFilePath);
         // A missing file is only logged; no install is attempted and the user is not told.
         if (apkFile.exists()) {
         Log.d("MyTag", "File exists!");
         try {
         // FileProvider turns the file into a content URI; the authority string must match a
         // provider declared for this app, or getUriForFile throws and the catch below logs it.
         Uri apkUri = FileProvider.getUriForFile(context, "com.elvetor.app.fileprovider", apkFile);
         Log.d("MyTag", "APK URI: " + apkUri.toString());
         Intent intent = new Intent(Intent.ACTION_VIEW);
         // The read grant lets the installer open the content URI, which it could not read without
         // it.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
         intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
         context.startActivity(intent);
         } catch (Exception e) {
         Log.e("MyTag", "Error installing APK: " + e.getMessage());
         }
         } else {
         Log.d("MyTag", "Handle the case where the file does not exist: " + apkFilePath);
         }
    }

    // Get File Details.

    public final void loadFileDetails(String id) {

        progressBar.setVisibility(View.VISIBLE);
        JSONObject postData = new JSONObject();

        try {
            postData.put("api_id", "1");
            postData.put("api_key", "YOUR_API_KEY");
            postData.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                this, 5);
        ResponseListener responseListener = new ResponseListener(
                this, 6);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                ApiConfig.FILE_DETAILS_URL, postData, responseHandler, responseListener);

        int socketTimeout = 60000;

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    // Get File Stats.

    public final void loadFileStats(String id) {
        JSONObject postData = new JSONObject();

        try {
            postData.put("api_id", "1");
            postData.put("api_key", "YOUR_API_KEY");
            postData.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseListener responseListener = new ResponseListener(
                this, 1);
        ErrorListener errorListener = new ErrorListener(
                this, 1);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                ApiConfig.FILE_STATS_URL, postData, responseListener, errorListener);

        int socketTimeout = 60000;

        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    // Permission Result Handler.

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the storage request from onCreate is handled, and the result is only logged; a
            // denial does not block anything on this screen.
            case 10:
                // The first result belongs to the single permission requested; an empty array,
                // which happens when the request is cancelled, is logged as denied.
                Log.d("MyTag", (grantResults.length > 0 && grantResults[NO_FLAG] == PackageManager.PERMISSION_GRANTED)
                        ? "Read & Write External Storage permission granted!"
                        : "Read & Write External Storage permission denied!");
                break;
        }
    }

    // Toolbar Menu.

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_file_details, menu);

        // Bookmark items exist for signed-in users only; they are stored here because
        // onPrepareOptionsMenu and the selection handler use them later.
        if (userId != null) {
            addBookmarkMenuItem = menu.findItem(R.id.menu_toolbar_add_to_bookmark);
            removeBookmarkMenuItem = menu.findItem(R.id.menu_toolbar_remove_from_bookmark);

            JSONObject postData = new JSONObject();

            try {
                postData.put("api_id", "1");
                postData.put("api_key", "YOUR_API_KEY");

                postData.put("user_id", userId);
                postData.put("content_id", fileId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The bookmark status response is expected to set bookmarkStateFlag; with no response
            // the add item stays visible because of the "no" default.
            FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                    this, 3);
            ResponseListener responseListener = new ResponseListener(
                    this, 4);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    ApiConfig.BOOKMARK_STATUS_URL, postData, responseHandler, responseListener);

            int socketTimeout = 60000;

            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home finishes the activity instead of moving to a parent screen.
            finish();
        } else if (id == R.id.menu_toolbar_add_to_bookmark) {
            progressBar.setVisibility(View.VISIBLE);
            // The add item is disabled before the request is queued, and nothing in this method
            // enables it again.
            addBookmarkMenuItem.setEnabled(false);

            JSONObject postData = new JSONObject();

            try {
                postData.put("api_id", "1");
                postData.put("api_key", "YOUR_API_KEY");

                postData.put("user_id", userId);
                postData.put("content_id", fileId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ErrorListener errorListener = new ErrorListener(
                    this, 4);
            FileDetailsResponseHandler responseHandler = new FileDetailsResponseHandler(
                    this, 4);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    ApiConfig.ADD_BOOKMARK_URL, postData, errorListener, responseHandler);

            int socketTimeout = 60000;

            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else if (id == R.id.menu_toolbar_remove_from_bookmark) {
            progressBar.setVisibility(View.VISIBLE);
            // Same pattern for removal: the item is disabled and the request goes to the remove
            // endpoint, here with ResponseListener in the success slot.
            removeBookmarkMenuItem.setEnabled(false);

            JSONObject postData = new JSONObject();

            try {
                postData.put("api_id", "1");
                postData.put("api_key", "YOUR_API_KEY");

                postData.put("user_id", userId);
                postData.put("content_id", fileId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResponseListener responseListener = new ResponseListener(
                    this, 5);
            ErrorListener errorListener = new ErrorListener(
                    this, 5);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    ApiConfig.REMOVE_BOOKMARK_URL, postData, responseListener, errorListener);

            int socketTimeout = 60000;

            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else if (id == R.id.menu_toolbar_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The message is the formatted description followed directly by shareUrl, so the link
            // is appended with no separator.
            String message = getString(R.string.txt_share_file_description, fileTitle) + shareUrl;
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(share, "Share via"));
        } else if (id == R.id.menu_toolbar_reviews) {
            openReviews();
        } else if (id == R.id.menu_toolbar_report_abuse) {
            Intent intReportAbuse = new Intent(this, ReportAbuseActivity.class);
            // Report abuse receives contentId, while reviews receive fileId; both hold the same id
            // in onCreate.
            intReportAbuse.putExtra("contentId", contentId);
            intReportAbuse.putExtra("theTitle", fileTitle);
            startActivity(intReportAbuse);
        }

        return super.onOptionsItemSelected(item);
    }

    public final void openReviews() {
        // Only the exact text "0" shows the no-reviews toast; a null or not yet loaded count still
        // opens ReviewActivity.
        if ("0".equals(reviewCount)) {
            Context context = getApplicationContext();
            CharSequence text = getString(R.string.txt_no_review_found);
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        } else {
            Intent intReviews = new Intent(this, ReviewActivity.class);
            intReviews.putExtra("contentId", fileId);
            intReviews.putExtra("theTitle", fileTitle);
            startActivity(intReviews);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On API 34 and later a context-registered receiver must declare whether it is exported;
        // here it is exported so the download manager's broadcast can reach it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Log.d("MyTag", "onResume: registerReceiver < 34 !");
            registerReceiver(this.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            Log.d("MyTag", "onResume: registerReceiver > 34 !");
            registerReceiver(this.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (userId != null) {
            if (bookmarkStateFlag.equals("no")) {
                addBookmarkMenuItem.setVisible(true);
                removeBookmarkMenuItem.setVisible(false);
            } else if (bookmarkStateFlag.equals("yes")) {
                addBookmarkMenuItem.setVisible(false);
                removeBookmarkMenuItem.setVisible(true);
            }
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        {
            Log.d("MyTag", "onPause: unregisterReceiver !");
            // This must pair with the registration in onResume, because unregistering a receiver
            // that is not registered throws IllegalArgumentException.
            unregisterReceiver(this.downloadCompleteReceiver);
        }
    }

}
