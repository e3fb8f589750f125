/*
 * Drives the Apps and Games home screens, the category screens and the ad switch through
 * MainActivity against the test server, whose server.db JSON tables a test edits before startApp.
 * Each test waits for list texts with waitShows, turns a text into its list row or slide with row,
 * and clicks it with click, which reduces the next Intent to a comparable string. Paging and error
 * paths are checked by growing the files table and by stopping the server in the middle of a test.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.config.ApiConfig;

import org.json.JSONObject;
import org.junit.Test;

import app.content.GameHomeFragment;
import app.content.HomeFragment;
import app.content.NoItemFragment;
import app.content.ResultFragment;
import app.content.SubCategoryFragment;

/** The Apps and Games homes, their lists and the category screens. */
public class HomesTest extends AppTestBase {

    /**
     * click puts this prefix before the fileId extra of any Intent that names a component, without
     * checking which class it names; with the trailing space, a click that opened file 1 compares
     * equal to FILE + "1".
     */
    private static final String FILE = ".activity.FileDetailsActivity ";
    private static final String BROWSER = Intent.ACTION_VIEW + " ";

    @Test
    public void appsHome() {
        MainActivity main = startApp();
        HomeFragment home = (HomeFragment) shown(main);
        // Each title is awaited under the view of its own section, so a title shown in the wrong
        // list fails the test even when it appears elsewhere on the screen.
        waitShows(home.topSlider, "Chatter Box");
        waitShows(home.adRecycler, "Try Star Blaster");
        waitShows(home.categoryRecycler, "Tools");
        waitShows(home.specialFilesRecycler, "Folder Pilot", "Chatter Box");
        waitShows(home.featuredFilesRecycler, "Quick Torch");
        waitShows(home.latestFilesRecycler, "Photo Share");
        // row climbs from the title to the RecyclerView child, so findViewById searches only that
        // row: Folder Pilot's ribbon must be drawn from power_ribbon_success, while Chatter Box's
        // ribbon stays INVISIBLE.
        View ribbon = row(home.specialFilesRecycler, "Folder Pilot").findViewById(R.id.powerRibbonFrameLayout);
        assertEquals(R.drawable.power_ribbon_success, shadowOf(ribbon.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row(home.specialFilesRecycler, "Chatter Box").findViewById(R.id.powerRibbonFrameLayout).getVisibility());

        // File rows come back as FILE plus their id, and ads or link slides as BROWSER plus an
        // address; the ad's address is ApiConfig.baseUrl followed by file?id=7.
        assertEquals(FILE + "1", click(main, home.specialFilesRecycler, "Folder Pilot"));
        assertEquals(FILE + "3", click(main, home.topSlider, "Chatter Box"));
        assertEquals(BROWSER + ApiConfig.baseUrl + "file?id=7", click(main, home.adRecycler, "Try Star Blaster"));
        ((ViewPager) home.topSlider.getChildAt(0)).setCurrentItem(2);
        // The slider's first child is a ViewPager, and it has just been moved to its third page
        // (index 2); the test waits for that slide's text so that find locates it before row and
        // click use it.
        waitShows(home.topSlider, "Visit our website");
        assertEquals(BROWSER + "https://example.com/", click(main, home.topSlider, "Visit our website"));
        // The latestFilesMore button replaces the home with a ResultFragment whose theURL argument
        // is ApiConfig.latestFilesUrl.
        home.getView().findViewById(R.id.latestFilesMore).performClick();
        waitFor(() -> shown(main) instanceof ResultFragment);
        assertEquals(ApiConfig.latestFilesUrl, shown(main).getArguments().getString("theURL"));
    }

    @Test
    public void gamesHome() {
        MainActivity main = startApp();
        // openGames switches the bottom navigation to Games; the same six sections are then
        // checked against the games data.
        GameHomeFragment home = openGames(main);
        waitShows(home.topSlider, "Star Blaster", "Game news");
        waitShows(home.adRecycler, "Road Rush");
        waitShows(home.categoryRecycler, "Action");
        waitShows(home.specialFilesRecycler, "Road Rush");
        waitShows(home.featuredFilesRecycler, "Block Logic");
        waitShows(home.latestFilesRecycler, "Drift King");

        assertEquals(FILE + "7", click(main, home.topSlider, "Star Blaster"));
        assertEquals(BROWSER + "https://example.com/games", click(main, home.topSlider, "Game news"));
        assertEquals(FILE + "12", click(main, home.latestFilesRecycler, "Drift King"));
        // On the games home the More button passes ApiConfig.featuredFilesUrl together with a
        // theTypeId argument of "2".
        home.getView().findViewById(R.id.featuredFilesMore).performClick();
        waitFor(() -> shown(main) instanceof ResultFragment);
        assertEquals(ApiConfig.featuredFilesUrl, shown(main).getArguments().getString("theURL"));
        assertEquals("2", shown(main).getArguments().getString("theTypeId"));
    }

    @Test
    public void adsStayHiddenWhenAdvertisingIsOff() throws Exception {
        // The first settings row is changed before startApp so that the app reads show_advertising
        // "0" at launch; both homes must then set adCard to GONE.
        server.db.getJSONArray("settings").getJSONObject(0).put("show_advertising", "0");
        MainActivity main = startApp();
        HomeFragment home = (HomeFragment) shown(main);
        // Titles from the slider, the categories and the latest list are awaited first, so the ad
        // card is judged only after the home has loaded.
        waitShows(home.getView(), "Chatter Box", "Tools", "Photo Share");
        assertEquals(View.GONE, home.adCard.getVisibility());
        GameHomeFragment games = openGames(main);
        waitShows(games.getView(), "Game news", "Racing", "Drift King");
        assertEquals(View.GONE, games.adCard.getVisibility());
    }

    @Test
    public void categoryShowsSubCategoriesAndPagesItsFilesOnScroll() throws Exception {
        // Adds 120 files, ids 101 through 220, with category_id 5; the ids are strings like the
        // rest of the data. The Tools screen must first hold exactly these 120 (Tool 220 down to
        // Tool 101), and the next page adds 3 more, 123 in all.
        for (int i = 101; i <= 220; i++) {
            server.db.getJSONArray("files").put(new JSONObject().put("id", "" + i).put("category_id", "5").put("title", "Tool " + i)
                    .put("image", "t.png").put("updated_at", "2024-01-02 10:00:00"));
        }
        MainActivity main = startApp();
        SubCategoryFragment category = openCategory(main, "Tools");
        assertEquals("1", category.categoryId);
        waitShows(category.subCategoryRecycler, "File managers", "Utilities");
        assertEquals(View.VISIBLE, category.subCategoryCard.getVisibility());
        waitShows(category.fileByCategoryRecycler, "Tool 220", "Tool 101");
        assertEquals(120, category.fileItems.size());

        // Scrolling far past the end of the NestedScrollView loads the next page; Quick Torch and
        // Folder Pilot arrive and raise fileItems from 120 to 123.
        category.nestedScrollView.scrollTo(0, 100000);
        waitShows(category.fileByCategoryRecycler, "Quick Torch", "Folder Pilot");
        assertEquals(123, category.fileItems.size());
        // With the server stopped, a scroll past the longer list's end must end in NoItemFragment
        // showing txt_no_network.
        server.stop();
        category.nestedScrollView.scrollTo(0, 200000);
        waitFor(() -> shown(main) instanceof NoItemFragment);
        waitShows(shown(main).getView(), main.getString(R.string.txt_no_network));
    }

    @Test
    public void emptyCategoryShowsNoData() throws Exception {
        // Adds Languages (id 15, parent 3) to the categories; opening it from Education is
        // expected to yield NoItemFragment with txt_no_data.
        server.db.getJSONArray("categories").put(new JSONObject().put("id", "15").put("parent_id", "3").put("type_id", "1")
                .put("title", "Languages").put("image", "l.png").put("color", "#009688"));
        MainActivity main = startApp();
        SubCategoryFragment category = openCategory(main, "Education");
        // Waiting for both Languages and Word Wise makes sure the Education screen has loaded
        // before Languages is clicked.
        waitShows(category.getView(), "Languages", "Word Wise");
        row(category.subCategoryRecycler, "Languages").performClick();
        waitFor(() -> shown(main) instanceof NoItemFragment);
        waitShows(shown(main).getView(), main.getString(R.string.txt_no_data));
    }

    /**
     * Clicks the Games tab and returns the fragment once MainActivity shows a GameHomeFragment.
     */
    private static GameHomeFragment openGames(MainActivity main) {
        main.findViewById(R.id.navigation_games).performClick();
        waitFor(() -> shown(main) instanceof GameHomeFragment);
        return (GameHomeFragment) shown(main);
    }

    /**
     * The shown fragment must be the Apps home, since it is cast to HomeFragment; the title is
     * awaited first because row dereferences the view that find returns.
     */
    private static SubCategoryFragment openCategory(MainActivity main, String title) {
        RecyclerView categories = ((HomeFragment) shown(main)).categoryRecycler;
        waitShows(categories, title);
        row(categories, title).performClick();
        waitFor(() -> shown(main) instanceof SubCategoryFragment);
        return (SubCategoryFragment) shown(main);
    }

    /** Clicks the row; what it started: FileDetailsActivity's file id or the browser's address. */
    private static String click(MainActivity main, View list, String text) {
        row(list, text).performClick();
        Intent next = next(main);
        return next.getComponent() != null ? FILE + next.getStringExtra("fileId") : next.getAction() + " " + next.getDataString();
    }

    private static void waitShows(View root, String... texts) {
        // The condition holds only once every text is found under root; an empty texts array holds
        // at once.
        waitFor(() -> {
            for (String text : texts) {
                if (find(root, text) == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The list row (or slide) showing the text. */
    private static View row(View root, String text) {
        // find returns null for a missing text, which then fails at getParent. The loop climbs
        // until the parent is a RecyclerView or a ViewPager, so the result is the whole row or
        // slide that carries the click handler; a text outside any list has no such ancestor, and
        // the loop ends in an exception.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof ViewPager)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Only a TextView whose entire text equals the string matches, so partial or differently
        // cased titles are not found.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }
}
