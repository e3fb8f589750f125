package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The three text fields are assigned by CommentLanguageAdapter after construction.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
	public TextView authorView;
	public TextView commentView;
	public TextView dateView;

	public CommentViewHolder(View itemView) {
		super(itemView);
	}
}
