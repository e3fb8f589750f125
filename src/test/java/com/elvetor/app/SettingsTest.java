/*
 * Covers the settings screen and the language list, reached through Robolectric menu clicks. The
 * first test picks the large text size and the big list style, then checks their effect on the
 * terms page and the blog list. The others open the language list through openLanguages: choosing
 * a language is expected to store it, show a toast and start SplashActivity again, while an empty
 * or unreachable server gives a NoItemFragment.
 */
package com.elvetor.app;

import static com.elvetor.app.PagesTest.page;
import static com.elvetor.app.PagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.SplashActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.content.NoItemFragment;

/** Settings (text size, list style) and the language list. */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsChangeTextSizeAndListStyle() {
        MainActivity main = startApp();
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_settings);
        View settings = shown(main).getView();
        // Medium is the size selected before any choice is made.
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_text_size_medium)).isChecked());
        settings.findViewById(R.id.rb_text_size_large).performClick();
        settings.findViewById(R.id.rb_list_style_big).performClick();

        shadowOf(main).clickMenuItem(R.id.menu_toolbar_terms);
        // After choosing the large size, the terms page text is expected to start with "20 ".
        assertTrue(page(shown(main).getView()).startsWith("20 "));
        main.findViewById(R.id.navigation_blog).performClick();
        RecyclerView posts = shown(main).getView().findViewById(R.id.recyclerViewPost);
        waitFor(() -> posts.getChildCount() > 0);
        // With the big list style, the post image spans the full row width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, posts.getChildAt(0).findViewById(R.id.imageViewImage).getLayoutParams().width);
    }

    /**
     * Returns the recycler from whatever fragment is shown right after the click. In the empty and
     * no-network cases that fragment is later replaced, so those callers ignore the return value.
     */
    private static RecyclerView openLanguages(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_toolbar_settings);
        shown(main).getView().findViewById(R.id.lnl_language).performClick();
        return shown(main).getView().findViewById(R.id.recyclerViewLanguage);
    }

    @Test
    public void choosingLanguageStoresItAndRestarts() {
        MainActivity main = startApp();
        RecyclerView list = openLanguages(main);
        // The server's language list is expected to give two rows.
        waitFor(() -> list.getChildCount() == 2);
        // Rebinding the rows, as each added language does, keeps the mark on the current one.
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> true);
        // Row 0 is the current language, so only it shows the check mark.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_ic_check).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_ic_check).getVisibility());
        // The marked row, recycled for another language, is unmarked.
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(list.getChildAt(0));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(recycled, 1);
        // Binding position 1 into row 0's holder imitates recycling. The raw Adapter cast lets a
        // plain ViewHolder be passed where getAdapter's wildcard type would not compile.
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.iv_ic_check).getVisibility());
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.iv_ic_arrow).getVisibility());
        // Binding all rows again restores the real rows before the click below.
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> true);

        assertTrue(exits(() -> list.getChildAt(1).performClick()));
        SharedPreferences prefs = main.getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
        // Choosing the second row stores locale "ar" and direction "rtl" under USER_SHARED.
        assertEquals("ar", prefs.getString("lang_locale", null));
        assertEquals("rtl", prefs.getString("lang_direction", null));
        assertEquals(main.getString(R.string.txt_language_selected_successfully, "العربية"), ShadowToast.getTextOfLatestToast());
        // The next started activity is expected to be SplashActivity.
        assertEquals(SplashActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void languagesEmptyAndNoNetwork() throws Exception {
        // The languages array is emptied before the app starts, so the list has nothing to show.
        server.db.put("languages", new JSONArray());
        MainActivity main = startApp();
        openLanguages(main);
        waitFor(() -> shown(main) instanceof NoItemFragment);
        assertEquals(main.getString(R.string.txt_no_data), text(shown(main).getView(), R.id.tv_message_title_no_item_fragment));

        server.stop();
        // Opening the list again with the server stopped turns the empty-data case into the
        // network-error case.
        openLanguages(main);
        waitFor(() -> shown(main) instanceof NoItemFragment);
        assertEquals(main.getString(R.string.txt_no_network), text(shown(main).getView(), R.id.tv_message_title_no_item_fragment));
    }
}
