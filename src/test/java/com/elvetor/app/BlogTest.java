/*
 * Checks the blog: the tab in MainActivity with its posts, categories and top slider, the post
 * details screen, commenting, the comment list and how each behaves when requests fail. Screens
 * the app would open are built with Robolectric from the intents that next returns, so each starts
 * from the extras the app passed. openPost builds a post screen and waits for its comment count,
 * and find picks the view to tap by its shown text. server.stop makes later requests fail; the
 * background test then also holds the server's port itself.
 */
package com.elvetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvetor.app.activity.CommentActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.config.ApiConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

import app.content.BlogFragment;
import app.content.NoItemFragment;
import app.content.SubCategoryFragment;

public class BlogTest extends AppTestBase {

    @Test
    public void blogTabOpenPostAddCommentAndSeeIt() {
        // Stores an rtl text direction before start; the post page opened later must carry it into
        // its HTML.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE).edit().putString("lang_direction", "rtl").commit();
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_blog).performClick();
        BlogFragment blog = main.blogFragment;
        // Waits for six posts, two categories and a visible slider, so the rows checked next
        // exist.
        waitFor(() -> blog.postList.size() == 6 && blog.categoryList.size() == 2 && blog.topSlider.getVisibility() == View.VISIBLE);
        RecyclerView posts = blog.getView().findViewById(R.id.recyclerViewPost);
        assertEquals("Store update: reviews", ((TextView) posts.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());

        posts.getChildAt(0).performClick();
        // The first row of the list opens post 6.
        assertEquals("6", next(main).getStringExtra("postId"));
        // One slide links out and opens a browser on its URL; another opens post 1 inside the app.
        find(blog.topSlider, "Follow us").performClick();
        Intent browser = next(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/blog", browser.getDataString());
        find(blog.topSlider, "Welcome to the store").performClick();
        Intent open = next(main);
        assertEquals("1", open.getStringExtra("postId"));

        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
        // Waits for the comment count and both ads before the page is checked.
        waitFor(() -> post.commentsCount != null && post.adItems.size() == 2);
        assertEquals(View.VISIBLE, post.adCard.getVisibility());
        assertEquals(View.VISIBLE, post.findViewById(R.id.bannerAdView).getVisibility());
        assertEquals("Welcome to the store", post.titleView.getText().toString());
        assertEquals("News", post.categoryView.getText().toString());
        assertEquals("Jan 1, 2024", post.dateView.getText().toString());
        // The HTML handed to the web view carries the stored rtl direction and the post body.
        assertTrue(shadowOf(post.contentWebView).getLastLoadDataWithBaseURL().data.contains("rtl'><head>"));
        assertTrue(shadowOf(post.contentWebView).getLastLoadDataWithBaseURL().data.contains("<p>Apps, games and news in one place.</p>"));
        assertEquals("40", post.viewsView.getText().toString());
        // The server's count of two comments shows in the label.
        assertEquals("Show comments (2)", post.showCommentsView.getText().toString());
        shadowOf(post).clickMenuItem(R.id.action_post_share);
        // Share fires a chooser; the text sits in its EXTRA_INTENT: the title, a blank line, then
        // POST_URL with the post id.
        Intent share = next(post).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Welcome to the store\n\n" + ApiConfig.POST_URL + "1", share.getStringExtra(Intent.EXTRA_TEXT));

        post.authorNameInput.setText("Ann");
        post.authorEmailInput.setText("ann@example.com");
        post.commentInput.setText("Great news");
        post.addCommentButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // A sent comment clears the comment input before the dialog is confirmed; confirming opens
        // CommentActivity.
        assertEquals("", post.commentInput.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent list = next(post);
        assertEquals(CommentActivity.class.getName(), list.getComponent().getClassName());

        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, list).setup().get();
        // The list now holds three comments, the two counted before and the new one.
        waitFor(() -> comments.comments.size() == 3);
        assertEquals(View.VISIBLE, comments.cardView.getVisibility());
        assertTrue(find(comments.recyclerView, "Great news") != null);
    }

    @Test
    public void blogCategoryListsItsPosts() {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_blog).performClick();
        BlogFragment blog = main.blogFragment;
        // Waits for the recycler's rows as well as the data, since find walks laid-out children.
        waitFor(() -> blog.categoryList.size() == 2 && blog.categoriesRecycler.getChildCount() == 2);
        find(blog.categoriesRecycler, "Tips").performClick();
        // The Tips category opens a SubCategoryFragment listing its two posts; the second row
        // opens post 3.
        waitFor(() -> shown(main) instanceof SubCategoryFragment && ((SubCategoryFragment) shown(main)).items.size() == 2);
        RecyclerView posts = shown(main).getView().findViewById(R.id.recyclerViewFileByCategory);
        waitFor(() -> posts.getChildCount() == 2);
        assertEquals("How to free storage space", ((TextView) posts.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        posts.getChildAt(1).performClick();
        assertEquals("3", next(main).getStringExtra("postId"));
    }

    @Test
    public void commentChecksAndNetworkError() {
        PostDetailsActivity post = openPost("2");
        post.authorEmailInput.setText("ann@example.com");
        post.commentInput.setText("Hello");
        post.addCommentButton.performClick();
        // Name, email and comment length are checked in that order: ann@example fails the email
        // check, and ab is one character short of the three required.
        assertEquals("Please enter your full name.", ShadowToast.getTextOfLatestToast());
        post.authorNameInput.setText("Ann");
        post.authorEmailInput.setText("ann@example");
        post.addCommentButton.performClick();
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
        post.authorEmailInput.setText("ann@example.com");
        post.commentInput.setText("ab");
        post.addCommentButton.performClick();
        assertEquals("Your comment should be at least 3 characters.", ShadowToast.getTextOfLatestToast());
        assertTrue(post.addCommentButton.isEnabled());

        // With the server stopped a valid comment disables the button while it is sent; the
        // failure then restores the button and its label and keeps the typed text.
        server.stop();
        post.commentInput.setText("abc");
        post.addCommentButton.performClick();
        assertFalse(post.addCommentButton.isEnabled());
        waitFor(() -> post.addCommentButton.isEnabled());
        assertEquals("Add comment", post.addCommentButton.getText().toString());
        assertEquals("abc", post.commentInput.getText().toString());

        // Without the comment count the comments open all the same.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("postId", "3");
        PostDetailsActivity offline = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        // Waits for the progress bar to go, so the failed load is over before the menu is tried.
        waitFor(() -> offline.progressBar.getVisibility() != View.VISIBLE);
        shadowOf(offline).clickMenuItem(R.id.action_show_comments);
        assertEquals(CommentActivity.class.getName(), next(offline).getComponent().getClassName());
    }

    @Test
    public void aFailureThatLandsInTheBackgroundShowsOnReturn() throws Exception {
        MainActivity main = startApp();
        server.stop();
        // The server takes the blog's requests and answers none until it closes.
        try (ServerSocket held = new ServerSocket(URI.create(ApiConfig.baseUrl).getPort(), 50, InetAddress.getByName("127.0.0.1"))) {
            // Inside the block the tab's requests get no answer, and the activity is paused and
            // stopped while they wait.
            main.findViewById(R.id.navigation_blog).performClick();
            waitFor(() -> shown(main) instanceof BlogFragment);
            mainController.pause().stop();
        }
        // Closing the socket at the end of try fails those requests while the activity is stopped;
        // the failure still lands as NoItemFragment.
        waitFor(() -> shown(main) instanceof NoItemFragment);
        mainController.start().resume();
        // Back in the foreground the failure screen reads No network.
        assertEquals("No network", ((NoItemFragment) shown(main)).titleView.getText().toString());
    }

    @Test
    public void postWithoutComments() {
        PostDetailsActivity post = openPost("2");
        // Post 2 has no comments: the tap only toasts and starts no screen.
        post.showCommentsView.performClick();
        assertEquals("No comment found", ShadowToast.getTextOfLatestToast());
        assertNull(next(post));

        // Post 4 hides the add-comment card.
        PostDetailsActivity closed = openPost("4");
        assertEquals(View.GONE, closed.addCommentCard.getVisibility());
    }

    private PostDetailsActivity openPost(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("postId", id);
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        // A set comment count marks the post as loaded, so callers can check its fields at once.
        waitFor(() -> post.commentsCount != null);
        return post;
    }

    /** The innermost clickable view (a slide or a row) that shows the text, else the text itself. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The loop runs only for view groups; any other non-matching view falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                // A match climbs to the nearest clickable ancestor: for a TextView in a plain
                // layout inside a clickable row, the layout level returns the TextView, as neither
                // has a listener, and the row level returns the row. With no clickable ancestor
                // the TextView itself comes back.
                return hit.hasOnClickListeners() || !view.hasOnClickListeners() ? hit : view;
            }
        }
        return null;
    }
}
