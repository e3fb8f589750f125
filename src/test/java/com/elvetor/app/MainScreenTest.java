/*
 * Checks MainActivity's frame: the toolbar items for a user who is not signed in, the bottom tabs
 * and their titles, the back stack of pages opened from the toolbar, the exit dialog on back, and
 * the Up item.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvetor.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.content.BlogFragment;
import app.content.GameHomeFragment;
import app.content.LoginFragment;

public class MainScreenTest extends AppTestBase {

    /**
     * Runs the toolbar item's action as a tap would, then calls waitFor(() -> true) before the
     * caller reads the shown fragment.
     */
    static void open(MainActivity main, int menuItem) {
        main.toolbar.getMenu().performIdentifierAction(menuItem, 0);
        waitFor(() -> true);
    }

    @Test
    public void tabsMenuBackAndExit() {
        MainActivity main = startApp();
        Menu menu = main.toolbar.getMenu();
        // With no stored user, login and register are visible while account and bookmarks are
        // hidden.
        assertTrue(menu.findItem(R.id.menu_toolbar_login).isVisible() && menu.findItem(R.id.menu_toolbar_register).isVisible());
        assertFalse(menu.findItem(R.id.menu_toolbar_account).isVisible() || menu.findItem(R.id.menu_toolbar_bookmarks).isVisible());

        main.findViewById(R.id.navigation_games).performClick();
        waitFor(() -> shown(main) instanceof GameHomeFragment);
        assertEquals("Games", main.getTitle().toString());
        main.findViewById(R.id.navigation_blog).performClick();
        waitFor(() -> shown(main) instanceof BlogFragment);

        open(main, R.id.menu_toolbar_login);
        assertTrue(shown(main) instanceof LoginFragment);
        assertEquals("Login", main.getTitle().toString());
        // terms and privacy go onto the back stack, each with its own title
        open(main, R.id.menu_toolbar_terms);
        open(main, R.id.menu_toolbar_privacy);
        assertEquals("Privacy policy", ((TextView) shown(main).getView().findViewById(R.id.tvTheTitle)).getText().toString());
        // Each back press pops one page, so privacy returns to terms and terms returns to the
        // login screen.
        main.onBackPressed();
        assertEquals("Terms and conditions", ((TextView) shown(main).getView().findViewById(R.id.tvTheTitle)).getText().toString());
        main.onBackPressed();
        assertTrue(shown(main) instanceof LoginFragment);

        // Back on the login screen opens an AlertDialog; its negative button only closes the
        // dialog and leaves the activity running.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // exits wraps the positive click, which must end the app, and reports whether it did; the
        // activity must then be finishing.
        assertTrue(exits(() -> {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> true);
        }));
        assertTrue(main.isFinishing());
    }

    @Test
    public void upClosesTheMainScreen() {
        MainActivity main = startApp();
        // android.R.id.home is the Up item; clicking it finishes MainActivity with no dialog.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }
}
