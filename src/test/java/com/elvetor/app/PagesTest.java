/*
 * Covers the pages list opened from the toolbar, the StaticPageFragment that the list and the
 * settings links open, and StaticPageActivity. text reads a TextView by id, and page reduces a
 * page's WebView to its default font size, a space and the last HTML it loaded, so one string
 * checks both the stored size and the markup. The text_size and lang_direction preferences are
 * written before startApp; the empty and offline cases come from emptying the pages table and
 * stopping the server.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.StaticPageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.content.NoItemFragment;
import app.content.StaticPageFragment;

/** The pages list, a page's content, the four pages from the settings, and StaticPageActivity. */
public class PagesTest extends AppTestBase {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The font size and the HTML a page's WebView was given. */
    static String page(View view) {
        WebView web = view.findViewById(R.id.staticPageWebView);
        // Robolectric's shadow keeps the last loadDataWithBaseURL call, and its data field is the
        // HTML string, giving e.g. "14 <html dir='rtl'>...".
        return web.getSettings().getDefaultFontSize() + " " + shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pagesListOpensPages() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_pages);
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerViewPage);
        // The pages table holds two pages here, Help and then Contact us; the rows are read by
        // child index, so that order matters.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Contact us", text(list.getChildAt(1), R.id.tvPageTitle));
        list.getChildAt(0).performClick();
        Fragment page = shown(main);
        assertTrue(page instanceof StaticPageFragment);
        assertEquals("Help", text(page.getView(), R.id.tvTheTitle));
        assertTrue(page(page.getView()).contains("<h3>Help</h3><p>Tap a file to see its details.</p>"));

        // Back returns to the pages screen, whose lnl_advertisement link opens the advertisement
        // page titled txt_advertisement.
        main.onBackPressed();
        shown(main).getView().findViewById(R.id.lnl_advertisement).performClick();
        page = shown(main);
        assertEquals(main.getString(R.string.txt_advertisement), text(page.getView(), R.id.tvTheTitle));
        assertTrue(page(page.getView()).contains("<p>Write to info@example.com.</p>"));
    }

    @Test
    public void staticPagesUseStoredSizeAndDirection() {
        // commit writes the preferences synchronously, so they are in place before startApp:
        // text_size 14 becomes the WebView's default font size and rtl the dir attribute of html.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit()
                .putString("text_size", "14").putString("lang_direction", "rtl").commit();
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_privacy);
        Fragment page = shown(main);
        assertTrue(page instanceof StaticPageFragment);
        assertEquals(main.getString(R.string.txt_privacy_policy), text(page.getView(), R.id.tvTheTitle));
        assertTrue(page(page.getView()).matches("14 <html dir='rtl'>.*We keep only what your account needs.*"));

        // StaticPageActivity takes its title and HTML as extras; the preferences still hold 14 and
        // rtl, so the same wrapper appears around <p>Hi</p>.
        Intent intent = new Intent(main, StaticPageActivity.class).putExtra("theTitle", "Help").putExtra("pageContent", "<p>Hi</p>");
        StaticPageActivity activity = Robolectric.buildActivity(StaticPageActivity.class, intent).setup().get();
        assertEquals("Help", activity.getTitle().toString());
        View root = activity.getWindow().getDecorView();
        assertEquals("Help", text(root, R.id.tvTheTitle));
        assertTrue(page(root).matches("14 <html dir='rtl'>.*<body><p>Hi</p></body></html>"));
    }

    @Test
    public void pagesEmptyAndNoNetwork() throws Exception {
        // An empty pages array must set the list card to GONE while the lnl_terms link still
        // shows.
        server.db.put("pages", new JSONArray());
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_pages);
        View pages = shown(main).getView();
        waitFor(() -> pages.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, pages.findViewById(R.id.materialCardViewPage).getVisibility());
        assertTrue(pages.findViewById(R.id.lnl_terms).isShown());

        // Settings is opened in between so that the pages item is clicked again from another
        // screen; with the server stopped, that click must end in NoItemFragment with
        // txt_no_network.
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_settings);
        waitFor(() -> true);
        server.stop();
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_pages);
        waitFor(() -> shown(main) instanceof NoItemFragment);
        assertEquals(main.getString(R.string.txt_no_network), text(shown(main).getView(), R.id.tv_message_title_no_item_fragment));
    }
}
