/*
 * RecyclerView adapter that shows either comment rows (viewType 0) or language rows (any other
 * viewType), chosen once at construction. Comment rows get a CommentViewHolder whose text views
 * are filled in after it is constructed. Language rows get a LanguageHolder showing the language
 * title and its locale, with a check mark on the row matching SplashActivity.locale. Each bind
 * also stores child views in the adapter's titleView, secondaryView and tertiaryView fields, so
 * those fields refer to the last bound row.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;

import java.util.List;

import com.elvetor.app.model.CommentItem;
import com.elvetor.app.model.LanguageTag;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CommentLanguageAdapter extends RecyclerView.Adapter {
	public final int viewType;

	public final Context context;
	public final List items;
	/**
	 * Most recently inflated row view, replaced on every onCreateViewHolder call.
	 */
	public View rowView;
	public TextView titleView;
	public View secondaryView;
	public View tertiaryView;

	public CommentLanguageAdapter(Context context, List items, int viewType) {
		super();
		this.viewType = viewType;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		switch (viewType) {
			case 0: {
				return items.size();
			}
			default: {
				return items.size();
			}
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		switch (viewType) {
			case 0: {
				rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_comment_row, parent, false);
				// Child views are found once at creation and stored on the holder, so binds only
				// set text.
				CommentViewHolder holder = new CommentViewHolder(rowView);
				holder.authorView = rowView.findViewById(R.id.tv_author_name);
				holder.commentView = rowView.findViewById(R.id.tv_comment);
				holder.dateView = rowView.findViewById(R.id.tv_created_at);
				// Comment rows pass the holder, code 4 and this adapter to the click listener.
				rowView.setOnClickListener(new TagClickListener(holder, 4, this));
				return holder;
			}
			default: {
				rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_language_row, parent, false);
				return new LanguageHolder(this, rowView);
			}
		}
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		switch (viewType) {
			case 0: {
				CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
				commentViewHolder.itemView.setTag(items.get(position));
				CommentItem item = (CommentItem) items.get(position);
				commentViewHolder.authorView.setText(item.authorName);
				commentViewHolder.commentView.setText(item.comment);
				commentViewHolder.dateView.setText(item.createdAt);

				titleView = rowView.findViewById(R.id.tv_author_name);
				secondaryView = rowView.findViewById(R.id.tv_comment);
				tertiaryView = rowView.findViewById(R.id.tv_created_at);
				break;
			}
			default: {
				LanguageHolder languageHolder = (LanguageHolder) holder;
				languageHolder.itemView.setTag(items.get(position));
				LanguageTag tag = (LanguageTag) items.get(position);
				languageHolder.titleView.setText(tag.title);
				// Built by VolleyUtils.concat from "(", the locale and ")", then shown in
				// localeView.
				String fullLanguageCode = com.elvetor.app.util.VolleyUtils.concat(new StringBuilder("("), tag.locale, ")");
				languageHolder.localeView.setText(fullLanguageCode);

				// The title, arrow and check views are looked up on the bound holder's own row, so
				// the highlight below applies to the row being bound.
				titleView = languageHolder.itemView.findViewById(R.id.tv_language_title);
				secondaryView = languageHolder.itemView.findViewById(R.id.iv_ic_arrow);
				tertiaryView = languageHolder.itemView.findViewById(R.id.iv_ic_check);

				// Only the row whose locale equals SplashActivity.locale is marked; a recycled row
				// is unmarked again. The comparison is case-sensitive, and a null locale throws.
				if (tag.locale.equals(SplashActivity.locale)) {
					((ImageView) secondaryView).setVisibility(View.GONE);
					((ImageView) tertiaryView).setVisibility(View.VISIBLE);
					// The selected row's title is black; every other row uses the grey #757575.
					titleView.setTextColor(Color.parseColor("#000000"));
				} else {
					((ImageView) secondaryView).setVisibility(View.VISIBLE);
					((ImageView) tertiaryView).setVisibility(View.GONE);
					titleView.setTextColor(Color.parseColor("#757575"));
				}
				break;
			}
		}
	}
}
