/*
 * Parses Volley JSON responses for the file details screen and writes the results into the
 * activity's public fields and views. onResponse routes by mode to one of three parsers, and each
 * expects a top-level "data" object. The details parser also builds the click listeners for the
 * reviews link and the download button, passing itself so they can reach the activity. Errors from
 * any request are logged, and mode 0 adds a toast. progressBar is hidden at the end of every path
 * except the bookmark parser and the mode 0 error.
 */
package app.activity.callbacks;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.elvetor.app.model.GalleryImage;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the Volley success and error callbacks for the file details screen; mode
 * picks how a response is parsed: 1 gallery images, 3 bookmark state, any other value full file
 * details.
 */
public final class FileDetailsResponseHandler implements Listener<JSONObject>,
        ErrorListener {
    /**
     * Fixed at construction; onResponse and onErrorResponse both branch on it, so an instance's
     * parser and error handling never change.
     */
    public final int mode;
    public final FileDetailsActivity activity;

    public FileDetailsResponseHandler(FileDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Appends one GalleryImage per element of data.images and refreshes the adapter after each
     * add. The loop exits only through the bounds check, which hides progressBar; an empty array
     * therefore hides the spinner and leaves the gallery card's visibility untouched. If the
     * second of three images lacks "image", the first is already in galleryItems, and the catch
     * only hides the spinner.
     */
    private void handleGalleryResponse(JSONObject response) {
        try {
            JSONArray images = response.getJSONObject("data").getJSONArray("images");
            for (int j = 0; ; j++) {
                if (j >= images.length()) {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                GalleryImage galleryImage = new GalleryImage();
                JSONObject image = images.getJSONObject(j);
                galleryImage.id = image.getString("id");
                galleryImage.image = image.getString("image");
                activity.galleryItems.add(galleryImage);
                activity.galleryAdapter.notifyDataSetChanged();
                // Set inside the loop, so the card becomes visible only once at least one image
                // has been added.
                activity.imageGalleryCardView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Image Gallery Catch Error: " + e);
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the raw "is_bookmarked" string and calls invalidateOptionsMenu() so the options menu
     * is rebuilt and can read the new flag. Unlike the other parsers, a JSONException here is
     * rethrown unchecked instead of being logged.
     */
    private void handleBookmarkResponse(JSONObject response) {
        try {
            activity.bookmarkStateFlag = response.getJSONObject("data").getString("is_bookmarked");
            activity.invalidateOptionsMenu();
            return;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads data.totalReviews, data.starsAverage and the first element of data.fileDetails, fills
     * the activity's fields and views, and picks the download button action from the installed
     * version. A missing key or an empty fileDetails array throws JSONException, which logs the
     * error and the response and finishes the activity; progressBar is hidden afterwards either
     * way.
     */
    private void handleDetailsResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONObject fileDetails = data.getJSONArray("fileDetails").getJSONObject(0);
            activity.reviewCount = data.getString("totalReviews");
            activity.starsAverage = data.getString("starsAverage");
            activity.showReviewsView.setText(activity.getBaseContext().getResources().getString(R.string.txt_show_reviews, activity.reviewCount));
            activity.showReviewsView.setOnClickListener(new FileDetailsClickListener(this, 0));
            activity.totalUsersReviewsView.setText(activity.getBaseContext().getResources().getString(R.string.txt_users_reviews_x, activity.reviewCount));
            activity.starsAverage2View.setText(activity.getBaseContext().getResources().getString(R.string.txt_x_from_5, activity.starsAverage));
            // Values read and discarded still make getString throw when the key is missing, so
            // each of these keys must be present or the whole parse aborts and the activity
            // finishes.
            fileDetails.getString("user_id");
            fileDetails.getString("structure_id");
            fileDetails.getString("category_id");
            activity.categoryTitle = fileDetails.getString("category_title");
            activity.categoryTypeTitle = fileDetails.getString("category_type_title");
            // Only the exact values "Apps" and "Games" set the type label; any other value leaves
            // the view's existing text.
            if (activity.categoryTypeTitle.equals("Apps"))
                activity.categoryTypeTitleView.setText(activity.getResources().getString(R.string.txt_app));
            if (activity.categoryTypeTitle.equals("Games"))
                activity.categoryTypeTitleView.setText(activity.getResources().getString(R.string.txt_game));
            activity.fileAccessLevel = fileDetails.getString("role_id");
            fileDetails.getString("images_gallery_id");
            activity.fileTitle = fileDetails.getString("title");
            fileDetails.getString("title_slug");
            activity.fileImage = fileDetails.getString("image");
            activity.downloadUrl = fileDetails.getString("download_url");
            activity.aboutContent = fileDetails.getString("about_content");
            fileDetails.getString("allow_comments");
            activity.packageName = fileDetails.getString("package_name");
            activity.installAfterDownloading = fileDetails.getString("install_after_downloading");
            // Only the string "1" shows the add-review card; any other value, including "0" or
            // "true", hides it.
            if (fileDetails.getString("allow_reviews").equals("1"))
                activity.addReviewCardView.setVisibility(View.VISIBLE);
            else
                activity.addReviewCardView.setVisibility(View.GONE);
            fileDetails.getString("views");
            activity.downloads = fileDetails.getString("downloads");
            fileDetails.getString("special");
            fileDetails.getString("featured");
            activity.volume = fileDetails.getString("volume");
            activity.versionCode = fileDetails.getString("version_code");
            activity.versionName = fileDetails.getString("version_name");
            fileDetails.getString("system_requirements");
            fileDetails.getString("access_permissions");
            activity.latestChangelog = fileDetails.getString("latest_changelog");
            activity.publisherName = fileDetails.getString("publisher_name");
            fileDetails.getString("publisher_url");
            activity.downloadType = fileDetails.getString("download_type");
            activity.createdAt = fileDetails.getString("created_at");
            activity.updatedAt = fileDetails.getString("updated_at");
            Log.d("MyTag", "check: " + FileDetailsActivity.getInstalledVersionCode(activity, activity.packageName));
            // An installed version code of 0 takes the download branch. A code at least equal to
            // version_code gives Open (listener mode 2), and a lower one gives Update (mode 3,
            // which downloads like mode 1). For example, installed 5 against version_code "7"
            // gives 5 < 7, so the button reads Update.
            if (FileDetailsActivity.getInstalledVersionCode(activity, activity.packageName) == 0L) {
                // Any install_after_downloading value other than "0" selects the
                // download-and-install label.
                if (activity.installAfterDownloading.equals("0"))
                    activity.downloadButton.setText(R.string.txt_download);
                else
                    activity.downloadButton.setText(R.string.txt_download_and_install);
                activity.downloadButton.setEnabled(true);
                activity.downloadButton.setOnClickListener(new FileDetailsClickListener(this, 1));
            } else if (FileDetailsActivity.getInstalledVersionCode(activity, activity.packageName) >= Long.parseLong(activity.versionCode)) {
                activity.downloadButton.setText(R.string.txt_open);
                activity.downloadButton.setEnabled(true);
                activity.downloadButton.setOnClickListener(new FileDetailsClickListener(this, 2));
            } else if (FileDetailsActivity.getInstalledVersionCode(activity, activity.packageName) < Long.parseLong(activity.versionCode)) {
                activity.downloadButton.setText(R.string.txt_update);
                activity.downloadButton.setEnabled(true);
                activity.downloadButton.setOnClickListener(new FileDetailsClickListener(this, 3));
            }
            activity.titleView.setText(activity.fileTitle);
            activity.publisherNameView.setText(activity.publisherName);
            activity.downloadsView.setText(activity.downloads);
            activity.categoryView.setText(activity.categoryTitle);
            activity.volumeView.setText(activity.volume);
            activity.versionNameView.setText(activity.versionName);
            // download_type "1", "2" and "3" map to free, paid and in-app purchase; other values
            // leave the label as it was.
            if (activity.downloadType.equals("1"))
                activity.downloadTypeView.setText(activity.getResources().getString(R.string.txt_free));
            if (activity.downloadType.equals("2"))
                activity.downloadTypeView.setText(activity.getResources().getString(R.string.txt_paid));
            if (activity.downloadType.equals("3"))
                activity.downloadTypeView.setText(activity.getResources().getString(R.string.txt_in_app_purchase));
            // role_id "0", "10" and "11" map to guests, all users and VIP users; other values set
            // nothing.
            if (activity.fileAccessLevel.equals("0"))
                activity.userRoleView.setText(activity.getResources().getString(R.string.txt_guests));
            if (activity.fileAccessLevel.equals("10"))
                activity.userRoleView.setText(activity.getResources().getString(R.string.txt_all_users));
            if (activity.fileAccessLevel.equals("11"))
                activity.userRoleView.setText(activity.getResources().getString(R.string.txt_vip_users));
            activity.usersReviewsView.setText(activity.reviewCount + " " + activity.getResources().getString(R.string.txt_users));
            activity.starsAverageView.setText(activity.starsAverage + " / 5");
            // Both dates are formatted only on API 24 and above; on older versions the two views
            // keep whatever text they had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                activity.createdAtView.setText(com.elvetor.app.config.ApiConfig.formatDate(activity.createdAt));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                activity.updatedAtView.setText(com.elvetor.app.config.ApiConfig.formatDate(activity.updatedAt));
            // Html.fromHtml runs twice: the first pass turns escaped markup into real tags, and
            // the second renders them. For example, "&lt;b&gt;New&lt;/b&gt;" becomes "<b>New</b>"
            // and then bold New. Markup that was not escaped loses its tags in the first pass and
            // shows as plain text.
            String aboutText = Html.fromHtml(activity.aboutContent).toString();
            activity.aboutContentView.setText(Html.fromHtml(aboutText));
            String changelogText = Html.fromHtml(activity.latestChangelog).toString();
            activity.changelogView.setText(Html.fromHtml(changelogText));
            // Loads ApiConfig.fileImagesUrl plus the image name, center-cropped with 32-pixel
            // rounded corners. DiskCacheStrategy.ALL keeps both the source and the transformed
            // image on disk, and dontAnimate removes the transition when the image replaces the
            // placeholder.
            Glide.with(activity).load(com.elvetor.app.config.ApiConfig.fileImagesUrl +
                    activity.fileImage)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail).centerCrop()
                    .transform(new CenterCrop(),
                    new RoundedCorners(32)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                    .into(activity.fileImageView);
        }
        catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
            Log.d("MyTag", "Volley Catch Error: " + response);
            // Closes the screen on malformed data; the progressBar line below still runs because
            // the catch does not return.
            activity.finish();
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Mode 0 shows a toast, logs and returns early, leaving progressBar as it was; every other
     * mode only logs and then hides progressBar.
     */
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                Toast.makeText(activity.getApplicationContext(), "Volley Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("MyTag", "Volley Error 1: " + error);
                Log.d("MyTag", "Volley Error 2: " + error.getMessage());
                return;
        }
        Log.d("MyTag", "Volley Error 1: " + error);
        Log.d("MyTag", "Volley Error 2: " + error.getMessage());
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onResponse(JSONObject response) {
        switch (mode) {
            case 1:
                handleGalleryResponse(response);
                return;
            case 3:
                handleBookmarkResponse(response);
                return;
            default:
                handleDetailsResponse(response);
        }
    }
}
