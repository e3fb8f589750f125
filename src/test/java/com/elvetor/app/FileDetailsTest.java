/*
 * Tests the file details screen and what it leads to: gallery, bookmarks, reviews, share, report
 * abuse and download to install, for guests, users and a VIP user, with access checks and network
 * failures. details stores a login as the app does, or none for a guest, and builds
 * FileDetailsActivity for a file id; loaded then waits for the file and, for a signed-in user, for
 * the bookmark menu. The other helpers tap menu items, fill the review form, send a report from
 * its own screen and answer alert dialogs. Results are checked on screen, in server.db and through
 * api.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.ImageGalleryActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.ReportAbuseActivity;
import com.elvetor.app.activity.ReviewActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;
import com.elvetor.app.model.FileItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class FileDetailsTest extends AppTestBase {

    /**
     * Matches a list row by the FileItem kept as its view tag, comparing that item's id with
     * fileId.
     */
    private static View row(View view, String fileId) {
        return find(view, v -> v.getTag() instanceof FileItem && ((FileItem) v.getTag()).id.equals(fileId));
    }

    /** Stores the signed-in user as the app's login does (nothing for a guest). */
    private static void signIn(String userId, String roleId) {
        // commit writes at once, so the activity built next reads this login.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).putString("user_role_id", roleId).commit();
    }

    private static FileDetailsActivity loaded(FileDetailsActivity d) {
        // A guest has no userId, so for a guest the wait ends with the title; a signed-in user
        // also waits for the bookmark item, which the menu checks rely on.
        waitFor(() -> d.fileTitle != null && (d.userId == null || d.addBookmarkMenuItem != null));
        return d;
    }

    /** The details screen as the app opens it for a file row, the user's profile as the splash loads it. */
    private static ActivityController<FileDetailsActivity> details(String userId, String roleId, String fileId) {
        if (userId != null) {
            signIn(userId, roleId);
            ((AppController) RuntimeEnvironment.getApplication()).userId = userId;
        }
        // The file id travels in the fileId extra, as a list row sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailsActivity.class).putExtra("fileId", fileId);
        return Robolectric.buildActivity(FileDetailsActivity.class, intent).setup();
    }

    /** Waits for a dialog, taps its button (0: none) and returns its message. */
    private static String dialog(int button) {
        // Waits for a dialog that is showing, since some dialogs appear only after a request
        // reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before any tap, because tapping dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // With 0 the dialog stays open; otherwise the tap must also close it before the helper
        // returns.
        if (button != 0) {
            dialog.getButton(button).performClick();
            waitFor(() -> !dialog.isShowing());
        }
        return message;
    }

    private static void menu(FileDetailsActivity d, int item) {
        // performIdentifierAction runs the item as if it had been chosen from the toolbar menu.
        d.toolbar.getMenu().performIdentifierAction(item, 0);
    }

    private static void review(FileDetailsActivity d, String title, String description) {
        d.reviewTitleInput.setText(title);
        d.reviewDescriptionInput.setText(description);
        d.addReviewButton.performClick();
    }

    private static ReportAbuseActivity report(FileDetailsActivity d, String text) {
        menu(d, R.id.menu_toolbar_report_abuse);
        // The report screen is built from the intent the menu item fired; the caller then checks
        // its toast, dialog or finish.
        ReportAbuseActivity report = Robolectric.buildActivity(ReportAbuseActivity.class, next(d)).setup().get();
        report.reportInput.setText(text);
        report.sendReportButton.performClick();
        return report;
    }

    @Test
    public void openGalleryBookmarkReviewReportAndDownloadToInstall() throws Exception {
        // As on a device, the public Download folder lies in external storage (the provider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // User 3 with role 10 is stored before start, so the main screen and the details run for
        // that user.
        signIn("3", "10");
        MainActivity main = startApp();
        View[] found = new View[1];
        // Waits until file 1's row is in main's view tree; the one-slot array carries it out of
        // the lambda.
        waitFor(() -> (found[0] = row(main.getWindow().getDecorView(), "1")) != null);
        found[0].performClick();
        FileDetailsActivity d = loaded(Robolectric.buildActivity(FileDetailsActivity.class, next(main)).setup().get());
        assertEquals("Folder Pilot", d.titleView.getText().toString());
        assertEquals("Example Labs", d.publisherNameView.getText().toString());
        assertEquals("2.3", d.versionNameView.getText().toString());
        assertEquals("4.5 / 5", d.starsAverageView.getText().toString());
        // userRoleView shows the access level the file needs, here Guests.
        assertEquals("Guests", d.userRoleView.getText().toString());
        assertEquals("Download and install", d.downloadButton.getText().toString());

        // Waits for both gallery images and at least one ad.
        waitFor(() -> d.imageGalleryRecyclerView.getChildCount() == 2 && d.adItems.size() > 0);
        assertEquals(View.VISIBLE, d.adCardView.getVisibility());
        // The second gallery image opens ImageGalleryActivity on folder_pilot_2.png; its back icon
        // finishes that screen.
        d.imageGalleryRecyclerView.getChildAt(1).performClick();
        ImageGalleryActivity image = Robolectric.buildActivity(ImageGalleryActivity.class, next(d)).setup().get();
        assertEquals("folder_pilot_2.png", image.imageName);
        image.findViewById(R.id.ivIcBack).performClick();
        assertTrue(image.isFinishing());

        assertTrue(d.addBookmarkMenuItem.isVisible());
        // Adding the bookmark swaps the two menu items, and the server then reports the file as
        // bookmarked.
        menu(d, R.id.menu_toolbar_add_to_bookmark);
        waitFor(() -> d.removeBookmarkMenuItem.isVisible() && !d.addBookmarkMenuItem.isVisible());
        assertEquals("yes", api("bookmarks/status", "\"user_id\":\"3\",\"content_id\":\"1\"").getJSONObject("data").getString("is_bookmarked"));

        d.ratingBar.setRating(4);
        review(d, "Solid", "Works well.");
        // The button is disabled while the review is sent; confirming the dialog clears the form,
        // re-enables the button and opens ReviewActivity, which lists three reviews.
        assertFalse(d.addReviewButton.isEnabled());
        dialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", d.reviewTitleInput.getText().toString());
        assertTrue(d.addReviewButton.isEnabled());
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, next(d)).setup().get();
        waitFor(() -> reviews.reviews.size() == 3);
        assertEquals(View.VISIBLE, reviews.reviewCard.getVisibility());

        menu(d, R.id.menu_toolbar_share);
        Intent share = next(d).getParcelableExtra(Intent.EXTRA_INTENT);
        // Share fires a chooser whose inner text names the file and ends with SHARE_BASE_URL plus
        // the file id.
        assertEquals("Have a look at Folder Pilot: " + ApiConfig.SHARE_BASE_URL + "1", share.getStringExtra(Intent.EXTRA_TEXT));

        ReportAbuseActivity report = report(d, "Asks for odd permissions.");
        // Confirming the report dialog finishes the report screen.
        dialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(report.isFinishing());

        // Without permission to install packages, download asks first and its positive button
        // opens the unknown-sources settings; once the permission is there, download starts at
        // once and the label changes.
        shadowOf(d.getPackageManager()).setCanRequestPackageInstalls(false);
        d.downloadButton.performClick();
        dialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", next(d).getAction());
        shadowOf(d.getPackageManager()).setCanRequestPackageInstalls(true);
        d.downloadButton.performClick();
        assertEquals(d.getString(R.string.txt_downloading), d.downloadButton.getText().toString());
        // api throws checked exceptions, so the lambda rethrows them unchecked; the wait ends when
        // the server counts the download and its count reads 121.
        waitFor(() -> {
            try {
                return api("file/details", "\"id\":\"1\"").getJSONObject("data").getJSONArray("fileDetails").getJSONObject(0).getString("downloads").equals("121");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The request queued in DownloadManager, found by the activity's downloadId, points at the
        // file's APK URL.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(d.downloadManager)).getRequest(d.downloadId));
        assertEquals("https://example.com/downloads/folder_pilot.apk", request.getUri().toString());
        // The test plays the download manager: it creates the destination file, marks the request
        // successful and broadcasts completion for that id.
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        d.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, d.downloadId));
        // On completion the button is enabled again and an install intent with the APK MIME type
        // is fired; its Uri ends with the file title, space encoded as %20, plus .apk.
        waitFor(() -> d.downloadButton.isEnabled());
        Intent install = next(d);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("Folder%20Pilot.apk"));
    }

    @Test
    public void aGuestCannotBookmarkReviewReportOrDownloadForUsers() {
        // File 3 as a guest: both bookmark items stay hidden, and review, report and download each
        // stop at a login prompt with their button still enabled.
        FileDetailsActivity d = loaded(details(null, null, "3").get());
        assertFalse(d.toolbar.getMenu().findItem(R.id.menu_toolbar_add_to_bookmark).isVisible());
        assertFalse(d.toolbar.getMenu().findItem(R.id.menu_toolbar_remove_from_bookmark).isVisible());

        review(d, "Nice", "Good app.");
        assertEquals(d.getString(R.string.txt_please_login_to_your_account), ShadowToast.getTextOfLatestToast());
        assertTrue(d.addReviewButton.isEnabled());

        ReportAbuseActivity report = report(d, "Spam.");
        assertEquals(d.getString(R.string.txt_please_login_to_your_account), ShadowToast.getTextOfLatestToast());
        assertTrue(report.sendReportButton.isEnabled());

        shadowOf(d.getPackageManager()).setCanRequestPackageInstalls(true);
        d.downloadButton.performClick();
        // Download for a guest shows a login-or-register dialog; cancelling it keeps the button
        // enabled.
        assertEquals(d.getString(R.string.txt_please_login_to_your_account_or_register), dialog(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(d.downloadButton.isEnabled());
    }

    @Test
    public void reviewAndReportNeedTheirText() {
        // User 2 must give both review title and description, and a report needs text; each gap
        // toasts its own message and leaves the button enabled.
        FileDetailsActivity d = loaded(details("2", "10", "1").get());
        review(d, "", "Good app.");
        assertEquals(d.getString(R.string.txt_please_enter_title), ShadowToast.getTextOfLatestToast());
        review(d, "Nice", "");
        assertEquals(d.getString(R.string.txt_please_enter_description), ShadowToast.getTextOfLatestToast());
        assertTrue(d.addReviewButton.isEnabled());

        ReportAbuseActivity report = report(d, "");
        assertEquals(d.getString(R.string.txt_please_enter_report_abuse_description), ShadowToast.getTextOfLatestToast());
        assertTrue(report.sendReportButton.isEnabled());
    }

    @Test
    public void downloadFollowsTheAccessLevelAndWhatIsInstalled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // A guest may download file 7; the completion broadcast lets the button be enabled again,
        // and the server logs user_id 0 for the guest.
        ActivityController<FileDetailsActivity> guestScreen = details(null, null, "7");
        FileDetailsActivity guest = loaded(guestScreen.get());
        guest.downloadButton.performClick();
        guest.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, guest.downloadId));
        waitFor(() -> guest.downloadButton.isEnabled() && server.db.has("downloadLog"));
        assertEquals("0", server.db.getJSONArray("downloadLog").getJSONObject(0).getString("user_id"));
        // After the menu is rebuilt a second guest download starts the same way; pausing
        // guestScreen matters for the receiver check further down.
        guest.invalidateOptionsMenu();
        waitFor(() -> true);
        guest.downloadButton.performClick();
        assertEquals(guest.getString(R.string.txt_downloading), guest.downloadButton.getText().toString());
        guestScreen.pause();

        // User 2 with role 10 lacks the VIP users level of file 5, so download shows the
        // no-permission dialog.
        ActivityController<FileDetailsActivity> user = details("2", "10", "5");
        FileDetailsActivity d = loaded(user.get());
        assertEquals("VIP users", d.userRoleView.getText().toString());
        d.downloadButton.performClick();
        assertEquals(d.getString(R.string.txt_you_have_no_permission_to_download_this_file), dialog(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(d.downloadButton.isEnabled());
        // After pause, resume and pause again no receiver for download completion is left, neither
        // from this screen nor from the paused guest screen.
        user.pause().resume().pause();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        // User 1 with role 11 may download file 5; the log reaches three entries, the guest's two
        // and this one as user 1.
        FileDetailsActivity vip = loaded(details("1", "11", "5").get());
        vip.downloadButton.performClick();
        assertEquals(vip.getString(R.string.txt_downloading), vip.downloadButton.getText().toString());
        waitFor(() -> server.db.optJSONArray("downloadLog").length() == 3);
        assertEquals("1", server.db.getJSONArray("downloadLog").getJSONObject(2).getString("user_id"));

        // With com.example.folderpilot installed at version code 10 the button of file 1 offers
        // Update; at version code 14 it offers Open.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.folderpilot";
        installed.setLongVersionCode(10);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        assertEquals("Update", loaded(details(null, null, "1").get()).downloadButton.getText().toString());
        installed.setLongVersionCode(14);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        assertEquals("Open", loaded(details(null, null, "1").get()).downloadButton.getText().toString());
    }

    @Test
    public void bookmarkStateFollowsTheServer() throws Exception {
        // User 2 starts with file 1 bookmarked on the server; removing it swaps the menu back and
        // the server reports no.
        FileDetailsActivity d = loaded(details("2", "10", "1").get());
        waitFor(() -> d.removeBookmarkMenuItem.isVisible() && !d.addBookmarkMenuItem.isVisible());
        menu(d, R.id.menu_toolbar_remove_from_bookmark);
        waitFor(() -> d.addBookmarkMenuItem.isVisible() && !d.removeBookmarkMenuItem.isVisible());
        assertEquals("no", api("bookmarks/status", "\"user_id\":\"2\",\"content_id\":\"1\"").getJSONObject("data").getString("is_bookmarked"));
    }

    @Test
    public void aNetworkErrorLeavesTheScreenUsable() {
        FileDetailsActivity d = loaded(details("2", "10", "1").get());
        // With the server stopped a review disables the button while it is sent; the failure
        // restores the button and its label and keeps the typed title.
        server.stop();
        review(d, "Nice", "Good app.");
        assertFalse(d.addReviewButton.isEnabled());
        waitFor(() -> d.addReviewButton.isEnabled());
        assertEquals(d.getString(R.string.txt_add_review), d.addReviewButton.getText().toString());
        assertEquals("Nice", d.reviewTitleInput.getText().toString());

        // File 2 opened offline: once loading stops, download stays disabled and the title is
        // empty.
        FileDetailsActivity offline = details(null, null, "2").get();
        waitFor(() -> offline.progressBar.getVisibility() != View.VISIBLE);
        assertFalse(offline.downloadButton.isEnabled());
        assertEquals("", offline.titleView.getText().toString());
        // Without the review count the reviews open all the same.
        menu(offline, R.id.menu_toolbar_reviews);
        assertEquals(ReviewActivity.class.getName(), next(offline).getComponent().getClassName());
    }
}
