/*
 * Holds the title and locale text views of one language row.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

public final class LanguageHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView localeView;
    public final CommentLanguageAdapter adapter;

    public LanguageHolder(CommentLanguageAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
        // findViewById returns null when the inflated layout lacks an id, so the row layout must
        // define both.
        titleView=view.findViewById(R.id.tv_language_title);
        localeView=view.findViewById(R.id.tv_language_locale);
        // Code 7 marks a language row for the shared click listener, which receives the owning
        // CommentLanguageAdapter.
        view.setOnClickListener(new TagClickListener(this, 7, this.adapter));
    }
}
