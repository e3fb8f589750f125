package app.ui.handlers;

import android.content.ClipDescription;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.elvetor.app.R;
import com.elvetor.app.model.CategoryItem;
import com.squareup.picasso.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.SubCategoryFragment;

/**
 * Kind 15: the sub-categories reply of SubCategoryFragment (owner, its view, the post row style);
 * it fills the list, shows the card and then sets up the posts of a blog category, else the file
 * grid. Kind 21: a slide's image has loaded or failed (view is the slide), so its loading bar
 * goes. Kind 6 only holds a content Uri, its description and a link Uri.
 */
public final class CategoryCallback implements Response.Listener<JSONObject>, Callback {
    public final Object owner;
    public final Object view;
    public final Object extra;
    public final int kind;

    public CategoryCallback(Object owner, Object view, Object extra, int kind) {
        this.owner = owner;
        this.view = view;
        this.extra = extra;
        this.kind = kind;
    }

    /**
     * This is the kind 6 form. The extra int only sets it apart from the four-argument
     * constructor.
     */
    public CategoryCallback(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int unused) {
        this(contentUri, description, linkUri, kind);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Only valid for kind 15; any other owner makes this cast throw.
        SubCategoryFragment fragment = (SubCategoryFragment) owner;
        try {
            JSONArray categories = response.getJSONObject("data").getJSONArray("categories");
            // Items are appended, not replaced, so a repeated reply adds duplicates. A missing key
            // throws and keeps the items added so far.
            for (int index = 0; index < categories.length(); index++) {
                JSONObject category = categories.getJSONObject(index);
                CategoryItem item = new CategoryItem();
                item.id = category.getString("id");
                item.parentId = category.getString("parent_id");
                item.typeId = category.getString("type_id");
                item.title = category.getString("title");
                item.image = category.getString("image");
                fragment.categories.add(item);
            }
            fragment.categoryAdapter.notifyDataSetChanged();
            // The card is only ever shown here, never hidden. With no categories it keeps its
            // earlier visibility.
            if (categories.length() > 0) {
                fragment.subCategoryCard.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("MyTag", "Volley Catch Error: " + e);
        }
        // This runs even after a JSON error, so the post list or file grid is still set up. Only
        // typeId "3" picks posts.
        if ("3".equals(fragment.typeId)) {
            SubCategoryFragment.setupPostList(fragment, (View) view, (String) extra);
        } else {
            SubCategoryFragment.setupFileGrid(fragment, (View) view);
        }
    }

    @Override
    public void onSuccess() {
        hideLoadingBar();
    }

    @Override
    public void onError() {
        hideLoadingBar();
    }

    private void hideLoadingBar() {
        // view must be the slide's View. A slide without loading_bar is left as it is.
        View loadingBar = ((View) view).findViewById(R.id.loading_bar);
        if (loadingBar != null) {
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }
}
