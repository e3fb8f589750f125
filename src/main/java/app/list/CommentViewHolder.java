package app.list;

import android.view.View;
import android.widget.TextView;

import p1.e1_2;

/**
 * The three text fields are assigned by ContextHolder after construction.
 */
public final class CommentViewHolder extends e1_2 {
	public TextView authorView;
	public TextView commentView;
	public TextView dateView;

	public CommentViewHolder(View itemView) {
		super(itemView);
	}
}
