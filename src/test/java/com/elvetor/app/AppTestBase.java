package com.elvetor.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.SplashActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.config.ApiConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.ApiServer;

/** Runs each test against a fresh stand-in API server, started from its seed data in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected SplashActivity splash;
    protected ActivityController<MainActivity> mainController;

    /** Starts the app from its launcher, as a person would, and follows it to the main screen. */
    protected MainActivity startApp() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Lambdas can't assign a local, so the one-slot array carries the intent out. The splash
        // starts the main screen only after its first replies land.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The splash's other replies (AdMob settings, profile) land while a device opens the next screen.
        idleFor(500);
        // Built from the splash's own intent, so whatever extras the splash put on it reach the
        // main screen.
        mainController = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = mainController.get();
        // waitFor idles the looper before it tests the condition, so an always-true condition just
        // flushes what is already posted.
        waitFor(() -> true);
        return main;
    }

    /** Starts the app with a stored login, as the login screen leaves it, once the user's profile has landed. */
    protected MainActivity startAppAs(String userId) {
        // commit writes before it returns, so startApp's splash already reads the stored login.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
        MainActivity main = startApp();
        // userCreatedAt is set only once the profile reply has been handled.
        waitFor(() -> ((AppController) main.getApplication()).userCreatedAt != null);
        return main;
    }

    /** The screen in the main container, once the main looper is idle. */
    protected static Fragment shown(MainActivity main) {
        waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainActivityRelativeLayoutContainer);
    }

    /** The first view in the tree, depth first, that matches. */
    protected static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // Leaf views skip the loop, so a leaf that fails the match returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next activity the app started, past the permission requests. */
    protected static Intent next(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS"));
        return next;
    }

    /** The server's reply to an API call, asked as the app asks. */
    protected static JSONObject api(String endpoint, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.baseUrl + "api/" + endpoint).openConnection();
        c.setDoOutput(true);
        // params are JSON members without braces, such as "\"id\":\"1\"", spliced in after the
        // key.
        c.getOutputStream().write(("{\"api_id\":\"1\",\"api_key\":\"YOUR_API_KEY\"," + params + "}").getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Lets the main looper deliver Volley's replies until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // After 30 seconds without the condition holding, the test fails.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping gives Volley's network threads time to post their replies to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs to the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Lets the main looper deliver what lands in the next milliseconds. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // It waits until strictly after the deadline, so at least the whole span passes, with the
        // looper idled along the way.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Thrown instead of ending the JVM when the code under test calls System.exit. */
    protected static class ExitCalled extends SecurityException {
    }

    /** Runs the action with System.exit turned into ExitCalled; true when exit was called. */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            // Permits everything else, so installing this manager blocks only exit.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            return false;
        } catch (ExitCalled e) {
            return true;
        } finally {
            // Puts back the earlier manager even when the action throws, so later code exits
            // normally.
            System.setSecurityManager(previous);
        }
    }
}
