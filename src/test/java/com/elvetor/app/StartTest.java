/*
 * Tests the splash screen's start-up path. It covers settings, ad ids and the profile loaded from
 * the server; the maintenance and update dialogs; the network-error retry; and the ad and push
 * start-up log lines. launchToDialog starts a fresh SplashActivity and returns the next
 * AlertDialog it shows. Several tests edit server.db or stop the server before the launch so the
 * splash takes a different branch.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

public class StartTest extends AppTestBase {

    private AlertDialog launchToDialog() {
        // The latest dialog is noted first so that a dialog from an earlier launch in the same
        // test is not taken for the new one.
        Dialog previous = ShadowDialog.getLatestDialog();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void splashReachesMainWithSettingsAdMobAndProfile() {
        // A stored user_id is expected to make the app load that user's profile, which the wait on
        // userEmail below tracks.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit().putString("user_id", "2").commit();
        MainActivity main = startApp();
        AppController app = (AppController) main.getApplication();
        waitFor(() -> app.userEmail != null);
        assertEquals("Demo Store", splash.textViewTitle.getText().toString());
        assertEquals("Apps, games and a blog", splash.textViewAppDescription.getText().toString());
        // The splash finishes once it hands over to the main screen.
        assertTrue(splash.isFinishing());
        assertEquals("ca-app-pub-3940256099942544/6300978111", app.bannerAdUnitId);
        assertEquals("1", app.bannerAdStatus);
        assertEquals("ca-app-pub-3940256099942544/1033173712", app.interstitialAdUnitId);
        assertEquals("user@example.com", app.userEmail);
        assertEquals("Sam", app.userFirstName);
        assertEquals("2", app.userId);
        assertEquals("Apps", main.toolbar.getTitle().toString());
    }

    @Test
    public void maintenanceDialogOkClosesTheApp() throws Exception {
        // maintenance_android "1" on the first settings row makes the splash show the maintenance
        // dialog instead of going on.
        server.db.getJSONArray("settings").getJSONObject(0).put("maintenance_android", "1");
        AlertDialog dialog = launchToDialog();
        assertEquals("We are improving the store. Please come back soon.", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> splash.isFinishing());
        // OK closes the app without starting any other activity.
        assertNull(next(splash));
    }

    @Test
    public void updateDialogLaterGoesOnDownloadOpensTheUrl() throws Exception {
        // JSONObject.put returns the same object, so version stays the live db entry and the later
        // upgrade_alarm change takes effect on the next launch. The code is set to a value the
        // test expects to trigger the update dialog.
        JSONObject version = server.db.getJSONObject("version").put("version_code", "12");
        AlertDialog dialog = launchToDialog();
        assertEquals("Demo Store 1.0", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Without upgrade_alarm the negative button reads Later and goes on to MainActivity.
        assertEquals(splash.getString(R.string.txt_later), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        version.put("upgrade_alarm", "1");
        dialog = launchToDialog();
        // With upgrade_alarm "1" the negative button reads Close instead.
        assertEquals(splash.getString(R.string.txt_close), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> splash.isFinishing());
        Intent browser = next(splash);
        // Download starts an ACTION_VIEW intent for the install link.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/install", browser.getDataString());
    }

    @Test
    public void networkErrorShowsTryAgainWhichRestartsTheSplash() throws Exception {
        server.stop();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the server stopped, the splash is expected to show the try-again button and the
        // network-error toast.
        waitFor(() -> splash.tryAgainButton.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.txt_network_connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
        // A new server is started and the field is replaced, so later uses of server refer to the
        // running one.
        server = ApiServer.start();
        splash.tryAgainButton.performClick();
        // peekNextStartedActivity only looks at the started intent, so next(splash) can still read
        // it below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void adsAndPushRunThroughTheirStandIns() {
        startApp();
        // The interstitial message is awaited, and the other two messages are expected to be
        // logged by then.
        waitFor(() -> logged("AdMob InterstitialAd Initialization Completed."));
        assertTrue(logged("AdMob Initialize Complete."));
        assertTrue(logged("OneSignal Initialize Complete."));

        FileDetailsActivity details = Robolectric.buildActivity(FileDetailsActivity.class, new Intent().putExtra("fileId", "1")).setup().get();
        ViewGroup banner = details.findViewById(R.id.bannerAdView);
        assertEquals(View.VISIBLE, details.findViewById(R.id.frmContainer).getVisibility());
        // Three seconds of simulated main-looper time are run so the banner can finish loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The banner's first child holds a TextView labelled "Ad".
        assertEquals("Ad", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue(logged("AdMob BannerAd Finishes Loading."));
    }

    private static boolean logged(String text) {
        // The message must match exactly and be logged under the tag "MyTag".
        return ShadowLog.getLogsForTag("MyTag").stream().anyMatch(item -> item.msg.equals(text));
    }
}
