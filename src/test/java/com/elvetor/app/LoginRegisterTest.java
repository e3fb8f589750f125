/*
 * Exercises the login and register forms opened from MainActivity's menu against the test server:
 * field checks answered by a toast, rejections by the server, a stopped server and the successful
 * paths. open starts the app, keeps the activity in main and returns the shown form; login and
 * fill fill a form and click its submit button. A successful login is checked through the
 * USER_SHARED preferences, the SplashActivity Intent that follows and the AppController fields
 * after a second start.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.content.LoginFragment;
import app.content.RegisterFragment;

public class LoginRegisterTest extends AppTestBase {

    /**
     * Set by open and read by the tests afterwards, so open must run before any use of main.
     */
    private MainActivity main;

    /**
     * The fragment is read only after waitFor(() -> true) has been called, not directly after the
     * menu click.
     */
    private Fragment open(int menuItem) {
        main = startApp();
        shadowOf(main).clickMenuItem(menuItem);
        waitFor(() -> true);
        return shown(main);
    }

    /**
     * The caller reads the outcome from toasts, the button state or the preferences.
     */
    private static void login(LoginFragment login, String email, String password) {
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void loginStoresTheUserAndRestartsSignedIn() {
        login((LoginFragment) open(R.id.menu_toolbar_login), "user@example.com", "user123");
        // The one-element array lets the lambda keep the Intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next(main)) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        SharedPreferences prefs = main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        assertEquals("2", prefs.getString("user_id", null));
        assertEquals("10", prefs.getString("user_role_id", null));

        // A new startApp must load those preferences into AppController; userFirstName is checked
        // only once userId reads "2".
        AppController app = (AppController) startApp().getApplication();
        waitFor(() -> "2".equals(app.userId));
        assertEquals("Sam", app.userFirstName);
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServersAnswer() {
        LoginFragment login = (LoginFragment) open(R.id.menu_toolbar_login);
        // Each case holds an email, a password and part of the expected toast: an empty email, a
        // malformed "user@", an empty password and the five-character "user1", which is under the
        // six-character minimum. Each rejected case must leave the button enabled.
        String[][] cases = {{"", "user123", "Please enter your email address"}, {"user@", "user123", "valid email"},
                {"user@example.com", "", "enter your password"}, {"user@example.com", "user1", "at least 6"}};
        for (String[] c : cases) {
            login(login, c[0], c[1]);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(c[2]));
            assertTrue(login.loginButton.isEnabled());
        }

        login(login, "user@example.com", "wrong123");
        // A well-formed wrong password disables the button during the request. Once the button is
        // enabled again, the toast must carry the server's answer, the label must be back to
        // txt_login and no user_id may be stored.
        assertFalse(login.loginButton.isEnabled());
        waitFor(() -> login.loginButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Wrong email or password"));
        assertEquals(main.getString(R.string.txt_login), login.loginButton.getText().toString());
        assertEquals(null, main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("user_id", null));

        // With the server stopped, the failed request must still enable the button again and leave
        // the progress bar INVISIBLE.
        server.stop();
        login(login, "user@example.com", "user123");
        waitFor(() -> login.loginButton.isEnabled());
        assertEquals(View.INVISIBLE, login.progressBar.getVisibility());
    }

    /**
     * Fills all five inputs, sets the terms box and submits the form.
     */
    private static void fill(RegisterFragment register, String first, String last, String email, String password, boolean terms) {
        register.firstNameField.setText(first);
        register.lastNameField.setText(last);
        register.emailField.setText(email);
        register.passwordField.setText(password);
        register.termsCheckBox.setChecked(terms);
        register.registerButton.performClick();
    }

    @Test
    public void registerShowsTheLoginScreenWhereTheNewUserSignsIn() {
        // A successful registration returns to LoginFragment with a success toast; signing in
        // there stores user_id 4, which shows that the new account exists on the server.
        fill((RegisterFragment) open(R.id.menu_toolbar_register), "Nia", "New", "nia@example.com", "nia1234", true);
        waitFor(() -> shown(main) instanceof LoginFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("successfully"));

        login((LoginFragment) shown(main), "nia@example.com", "nia1234");
        waitFor(() -> next(main) != null);
        assertEquals("4", main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).getString("user_id", null));
    }

    @Test
    public void registerChecksTheFieldsAndATakenEmail() {
        RegisterFragment register = (RegisterFragment) open(R.id.menu_toolbar_register);
        // Each row empties or spoils one field of an otherwise valid form and names part of the
        // expected toast; "nia12", at five characters, is under the six-character minimum.
        String[][] cases = {{"", "New", "nia@example.com", "nia1234", "first name"}, {"Nia", "", "nia@example.com", "nia1234", "last name"},
                {"Nia", "New", "", "nia1234", "email address"}, {"Nia", "New", "nia@", "nia1234", "valid email"},
                {"Nia", "New", "nia@example.com", "", "enter your password"}, {"Nia", "New", "nia@example.com", "nia12", "at least 6"}};
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3], true);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(c[4]));
        }
        // Unchecked terms are rejected with a toast while the button stays enabled, as in the
        // field checks.
        fill(register, "Nia", "New", "nia@example.com", "nia1234", false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("terms"));
        assertTrue(register.registerButton.isEnabled());

        fill(register, "Sam", "User", "user@example.com", "user1234", true);
        waitFor(() -> register.registerButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already registered"));
        assertTrue(shown(main) instanceof RegisterFragment);
    }
}
