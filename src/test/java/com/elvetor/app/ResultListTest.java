/*
 * Checks the result list behind the toolbar's bookmarks and search screens under Robolectric, with
 * the test server's JSON db as the data both tests edit before or during the run. One test adds
 * 130 bookmarked files for user "2" and checks that scrolling loads a second page. The other
 * covers user "3"'s empty bookmark list and a search with the server stopped, each ending on a
 * NoItemFragment, and what its retry button does. Both also switch screens with leaveFor while a
 * list request is still out, and check that the late reply does not take over the new screen.
 */
package com.elvetor.app;

import static com.elvetor.app.MainScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetor.app.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import app.content.NoItemFragment;
import app.content.PageFragment;
import app.content.ResultFragment;
import app.content.SearchFragment;
import app.content.SettingsFragment;
import app.content.WebPageFragment;

public class ResultListTest extends AppTestBase {

    @Test
    public void bookmarksPagedOnScroll() throws Exception {
        JSONArray files = server.db.getJSONArray("files");
        // Ids 100 to 229 give 130 files, all in category "4", all with one updated_at and all
        // bookmarked by user "2". Expecting 120 rows and then 132 means the test expects a first
        // page of 120 and two more bookmarks for this user in the seed data.
        for (int i = 100; i < 230; i++) {
            files.put(new JSONObject().put("id", "" + i).put("category_id", "4").put("title", "Extra " + i).put("image", "x.png").put("updated_at", "2024-03-01 10:00:00"));
            server.db.getJSONArray("bookmarks").put(new JSONObject().put("user_id", "2").put("content_id", "" + i));
        }
        MainActivity main = startAppAs("2");
        Menu menu = main.toolbar.getMenu();
        // A signed-in user sees the account and bookmarks items and not the login and register
        // items.
        assertTrue(menu.findItem(R.id.menu_toolbar_account).isVisible() && menu.findItem(R.id.menu_toolbar_bookmarks).isVisible());
        assertFalse(menu.findItem(R.id.menu_toolbar_login).isVisible() || menu.findItem(R.id.menu_toolbar_register).isVisible());

        open(main, R.id.menu_toolbar_bookmarks);
        ResultFragment list = (ResultFragment) shown(main);
        // The first page is expected to hold 120 rows.
        waitFor(() -> list.adapter.getItemCount() == 120);
        assertEquals("Bookmarks", main.getTitle().toString());
        // The added files share one updated_at, so the expected first row is the highest id, 229.
        assertEquals("Extra 229", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.fileTitle)).getText().toString());
        // Scrolling far past the end of the content starts the request for the next page.
        list.scrollView.scrollTo(0, 100000);
        // 120 plus the 12 remaining bookmarks gives 132.
        waitFor(() -> list.adapter.getItemCount() == 132);
        // After the second page, the last loaded row is id "1", from the seed data rather than the
        // added 100 to 229.
        assertEquals("1", list.lastId);

        // A page that fails after the list was left changes nothing.
        server.stop();
        // With the server stopped, this scroll asks for a page that fails, and leaveFor switches
        // screens before that failure is handled.
        list.scrollView.scrollTo(0, 200000);
        leaveFor(main, R.id.menu_toolbar_settings);
        assertTrue(shown(main) instanceof SettingsFragment);
    }

    /** Opens another screen before the list's reply lands, then lets it land. */
    private static void leaveFor(MainActivity main, int menuItem) {
        // Pending transactions run first so the current fragment is in place before the menu
        // action. They run again afterwards so the new screen is committed at once, and
        // idleFor(500) then lets the late reply arrive while the list is no longer shown.
        main.getSupportFragmentManager().executePendingTransactions();
        main.toolbar.getMenu().performIdentifierAction(menuItem, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        idleFor(500);
    }

    @Test
    public void emptyAndNoNetwork() throws Exception {
        // User "3" is expected to have no bookmarks, which gives the "No data" screen further
        // down.
        MainActivity main = startAppAs("3");
        // an empty first page that lands after the list was left changes nothing
        main.toolbar.getMenu().performIdentifierAction(R.id.menu_toolbar_bookmarks, 0);
        // The bookmarks action was fired just before this with no wait, so its empty reply lands
        // after the pages screen is shown.
        leaveFor(main, R.id.menu_toolbar_pages);
        assertTrue(shown(main) instanceof PageFragment);

        // no bookmarks, nothing on the back stack: the button opens the page fragment
        open(main, R.id.menu_toolbar_bookmarks);
        waitFor(() -> shown(main) instanceof NoItemFragment);
        NoItemFragment empty = (NoItemFragment) shown(main);
        assertEquals("No data", empty.titleView.getText().toString());
        // With nothing on the back stack, retry opens a WebPageFragment, which is expected to load
        // posts while the title stays "Bookmarks".
        empty.retryButton.performClick();
        waitFor(() -> shown(main) instanceof WebPageFragment && ((WebPageFragment) shown(main)).postList.size() > 0);
        assertEquals("Bookmarks", main.getTitle().toString());

        // a search without the server, on the back stack: the button pops it, back to the search
        open(main, R.id.menu_toolbar_search);
        SearchFragment search = (SearchFragment) shown(main);
        search.keywordInput.setText("road");
        server.stop();
        // The server was stopped just before this click, so the search request fails and the
        // NoItemFragment shows "No network".
        search.searchButton.performClick();
        waitFor(() -> shown(main) instanceof NoItemFragment);
        NoItemFragment offline = (NoItemFragment) shown(main);
        assertEquals("No network", offline.titleView.getText().toString());
        assertEquals("Try again", offline.retryButton.getText().toString());
        offline.retryButton.performClick();
        // The condition is already true, so this call only gives waitFor's own handling a chance
        // to run the pop of the back stack started by the retry click.
        waitFor(() -> true);
        assertTrue(shown(main) instanceof SearchFragment);
        // A single child in the container shows that the error screen's view was removed rather
        // than left beside the search screen.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.mainActivityRelativeLayoutContainer)).getChildCount());
    }
}
