/*
 * Drives the My Account screens of the app under Robolectric as signed-in user 2. Each change is
 * checked on screen, in AppController and in the server data that api returns. Every test begins
 * with click, which starts MainActivity, opens the account menu, taps one row and returns the
 * fragment then shown. click also sets main and app, so it must run before anything that reads
 * them. Tests then fill fields or tap dialog buttons and poll with waitFor until the expected
 * screen or value appears; calling server.stop makes the requests after it fail, which is how the
 * network-error paths are reached.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.elvetor.app.activity.EditProfileImageActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.content.AccountFragment;
import app.content.ChangePasswordFragment;
import app.content.EditProfileImageFragment;
import app.content.EditProfileInformationFragment;
import app.content.NoItemFragment;

/**
 * Native graphics lets picked draw and compress a real bitmap, so the image fragment and activity
 * have PNG bytes to encode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTestBase {

    /**
     * Both fields are set by click and then read by the tests and by text.
     */
    private MainActivity main;
    private AppController app;

    /** Signs in as user 2 (as a stored login does), opens My Account and clicks the row. */
    private Fragment click(int row) {
        app = (AppController) RuntimeEnvironment.getApplication();
        main = startAppAs("2");
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_account);
        // Each waitFor(() -> true) gives a pass between steps, so the screen reached by the tap is
        // in place before the next step reads it.
        waitFor(() -> true);
        main.findViewById(row).performClick();
        waitFor(() -> true);
        // The caller casts this to the fragment it expects for the row; tapping a row that shows
        // another fragment fails with a ClassCastException.
        return shown(main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads user 2's record as the server now holds it: the first entry of data.user in the
     * profile reply.
     */
    private static JSONObject user2() throws Exception {
        return api("user/profile", "\"id\":\"2\"").getJSONObject("data").getJSONArray("user").getJSONObject(0);
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE or BUTTON_NEGATIVE, taken
     * from the most recent dialog Robolectric recorded.
     */
    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        waitFor(() -> true);
    }

    /** A picked image: a small PNG in the app's cache, handed back as the picker's result. */
    private static Intent picked(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap written as PNG at quality 100 is enough for the screen to
            // produce a non-empty encodedImage.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file Uri goes in the result intent's data, where a content picker returns its
        // choice.
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void accountShowsTheProfileAndEditsTheInformation() throws Exception {
        // The form opens filled from the profile with first name Sam; only first name and mobile
        // change, so the shown name becomes Samuel plus the unchanged last name, Samuel User.
        EditProfileInformationFragment edit = (EditProfileInformationFragment) click(R.id.lnl_edit_profile_information);
        assertEquals("Sam", edit.firstNameField.getText().toString());
        edit.firstNameField.setText("Samuel");
        edit.mobileField.setText("5559999");
        edit.saveButton.performClick();
        // Waits for the fragment's view as well, because the text checks below read views through
        // main.
        waitFor(() -> shown(main) instanceof AccountFragment && shown(main).getView() != null);
        assertEquals("Samuel User", text(R.id.tv_profile_name));
        assertEquals("5559999", text(R.id.tv_profile_mobile));
        assertEquals("user@example.com", text(R.id.tv_profile_email));
        // Only the year of the creation date is checked within the shown text.
        assertTrue(text(R.id.tv_profile_created_at).contains("2023"));
        // The server copy must change too, not only the screen.
        assertEquals("Samuel", user2().getString("first_name"));
        assertEquals("5559999", user2().getString("mobile"));
    }

    @Test
    public void editInformationChecksTheFieldsAndTheNetwork() {
        EditProfileInformationFragment edit = (EditProfileInformationFragment) click(R.id.lnl_edit_profile_information);
        // Each row blanks one of first name, last name and mobile; the last column is text the
        // toast must contain.
        String[][] cases = {{"", "User", "555", "first name"}, {"Sam", "", "555", "last name"}, {"Sam", "User", "", "mobile"}};
        for (String[] c : cases) {
            edit.firstNameField.setText(c[0]);
            edit.lastNameField.setText(c[1]);
            edit.mobileField.setText(c[2]);
            edit.saveButton.performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().contains(c[3]));
            // The button stays enabled after a failed check, so the form can be sent again at
            // once.
            assertTrue(edit.saveButton.isEnabled());
        }
        // The last case left Sam and User in the fields, so restoring the mobile gives a valid
        // form whose save now fails on the network; the app shows NoItemFragment and keeps the old
        // first name.
        server.stop();
        edit.mobileField.setText("555");
        edit.saveButton.performClick();
        waitFor(() -> shown(main) instanceof NoItemFragment);
        assertEquals("Sam", app.userFirstName);
    }

    @Test
    public void editProfileImageUploadsThePickedImage() throws Exception {
        EditProfileImageFragment edit = (EditProfileImageFragment) click(R.id.lnl_edit_profile_image);
        // Tapping the image fires a content picker, and receiveResult hands back picked as if the
        // user had chosen it.
        edit.profileImage.performClick();
        Intent picker = next(main);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked(main));
        assertFalse(edit.encodedImage.isEmpty());
        // The stored name is newImageName plus .jpeg; after the upload both the app's user and
        // user 2 on the server carry it.
        String name = edit.newImageName + ".jpeg";
        edit.editButton.performClick();
        waitFor(() -> shown(main) instanceof AccountFragment);
        assertEquals(name, app.userImage);
        assertEquals(name, user2().getString("image"));
    }

    @Test
    public void editProfileImageActivityUploadsThePickedImage() throws Exception {
        // Opening the image row first signs user 2 in and fills app, which the activity then works
        // with.
        click(R.id.lnl_edit_profile_image);
        // The write permission is granted before the activity is built, so the run takes the path
        // where it is held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileImageActivity activity = Robolectric.buildActivity(EditProfileImageActivity.class).setup().get();
        activity.profileImage.performClick();
        Intent picker = next(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(activity));
        assertFalse(activity.encodedImage.isEmpty());
        activity.editButton.performClick();
        // A one-slot array lets the lambda keep the intent it found; after the upload the activity
        // must start MainActivity.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(activity)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(activity.imageName + ".jpeg", app.userImage);
        assertEquals(app.userImage, user2().getString("image"));
    }

    @Test
    public void changePasswordChecksTheFieldsThenChangesIt() throws Exception {
        ChangePasswordFragment change = (ChangePasswordFragment) click(R.id.lnl_change_password);
        // Rows hold old, new and confirm passwords and the expected toast text; new12 has five
        // characters, one short of six, and the last row is well formed but has a wrong old
        // password.
        String[][] cases = {{"", "new1234", "new1234", "old password"}, {"user123", "", "", "new password"},
                {"user123", "new12", "new12", "at least 6"}, {"user123", "new1234", "", "confirm"},
                {"user123", "new1234", "new4321", "does not match"}, {"wrong12", "new1234", "new1234", "old password is wrong"}};
        for (String[] c : cases) {
            change.oldPasswordField.setText(c[0]);
            change.newPasswordField.setText(c[1]);
            change.confirmPasswordField.setText(c[2]);
            change.changeButton.performClick();
            // Waits for the button each time, since a row that sends a request may leave it
            // disabled until the reply.
            waitFor(() -> change.changeButton.isEnabled());
            assertTrue(ShadowToast.getTextOfLatestToast().contains(c[3]));
        }
        // None of the failed rows changed the password: the old one still signs in.
        assertTrue(api("login", "\"email\":\"user@example.com\",\"password\":\"user123\"").has("data"));

        change.oldPasswordField.setText("user123");
        change.newPasswordField.setText("new1234");
        change.confirmPasswordField.setText("new1234");
        change.changeButton.performClick();
        waitFor(() -> shown(main) instanceof AccountFragment);
        // After success the new password signs in against the server.
        assertTrue(api("login", "\"email\":\"user@example.com\",\"password\":\"new1234\"").has("data"));
    }

    @Test
    public void publishOpensTheWebVersion() {
        click(R.id.lnl_publish_app_or_game);
        // Confirming the publish dialog opens the web version in a browser intent.
        button(DialogInterface.BUTTON_POSITIVE);
        Intent web = next(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(ApiConfig.webVersionUrl, web.getDataString());
    }

    @Test
    public void deleteAccountAsksThenDeletesAndEnds() throws Exception {
        click(R.id.lnl_delete_my_account);
        // Cancelling leaves user 2 on the server.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(user2().has("id"));

        // exits must report that confirming ended the app; waitFor(() -> false) keeps the run
        // going until the delete does so.
        assertTrue(exits(() -> {
            button(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> false);
        }));
        assertTrue(main.isFinishing());
        // Afterwards the activity is finishing, the stored login is cleared and the server has no
        // data for user 2.
        assertTrue(main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(api("user/profile", "\"id\":\"2\"").has("data"));
    }

    @Test
    public void logoutAsksThenClearsTheUserAndEnds() {
        click(R.id.lnl_logout);
        button(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling keeps the stored user id.
        assertEquals("2", main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("user_id", null));

        // Here the tap alone ends the app, with no wait inside exits; the stored login is then
        // empty.
        assertTrue(exits(() -> button(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(main.isFinishing());
        assertTrue(main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
