/*
 * Checks the search screen's keyword checks and its games/apps type choice. titles waits for a
 * ResultFragment with rows and joins the titles of its laid-out rows, so each check compares the
 * whole visible list in order.
 */
package com.elvetor.app;

import static com.elvetor.app.MainScreenTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.content.ResultFragment;
import app.content.SearchFragment;

public class SearchTest extends AppTestBase {

    private static String titles(MainActivity main) {
        // The loop counts RecyclerView children, which are only the laid-out rows and not every
        // adapter item, so this wait for at least one item comes first.
        waitFor(() -> shown(main) instanceof ResultFragment && ((ResultFragment) shown(main)).adapter.getItemCount() > 0);
        RecyclerView rows = ((ResultFragment) shown(main)).recyclerView;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each title is followed by ';', so two rows give "A;B;".
            out.append(((TextView) rows.getChildAt(i).findViewById(R.id.fileTitle)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void keywordChecksAndType() {
        MainActivity main = startApp();
        open(main, R.id.menu_toolbar_search);
        SearchFragment search = (SearchFragment) shown(main);
        // The keyword input starts empty, so the first click only shows a toast.
        search.searchButton.performClick();
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
        search.keywordInput.setText("te");
        search.searchButton.performClick();
        // Two characters are rejected, so the search screen stays in place.
        assertEquals("Keywords should be at least 3 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) == search);

        search.keywordInput.setText("ter");
        // The same keyword "ter" gives different titles for games and for apps.
        search.gamesRadio.setChecked(true);
        search.searchButton.performClick();
        assertEquals("Letter Hunt;Star Blaster;", titles(main));
        assertEquals("Search: ter", main.getTitle().toString());

        // Going back returns to a search screen whose input still holds "ter". The apps search
        // below relies on this, since it never sets the keyword again.
        main.onBackPressed();
        SearchFragment again = (SearchFragment) shown(main);
        again.appsRadio.setChecked(true);
        again.searchButton.performClick();
        assertEquals("Unit Converter;Chatter Box;", titles(main));
    }
}
