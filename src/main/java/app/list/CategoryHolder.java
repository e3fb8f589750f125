/*
 * Row holder for category items that finds the categoryTitle and categoryImage views once at
 * creation and registers a TagClickListener on the row, built from the holder, code 3 and the
 * owning CategoryAdapter.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.TagClickListener;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
	public final CategoryAdapter adapter;

	public final TextView titleView;

	public final ImageView imageView;

	public CategoryHolder(CategoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleView = itemView.findViewById(R.id.categoryTitle);
		imageView = itemView.findViewById(R.id.categoryImage);
		itemView.setOnClickListener(new TagClickListener(this, 3, adapter));
	}
}
