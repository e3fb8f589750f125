/*
 * Row holder for ad items that finds the adTitle and adImage views once at creation and sets a
 * TagClickListener on the whole row, built from the holder, code 2 and the owning adapter.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.TagClickListener;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AdHolder extends RecyclerView.ViewHolder {
	public final AdAdapter adapter;

	public final TextView titleView;

	public final ImageView imageView;

	public AdHolder(AdAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleView = itemView.findViewById(R.id.adTitle);
		imageView = itemView.findViewById(R.id.adImage);
		itemView.setOnClickListener(new TagClickListener(this, 2, adapter));
	}
}
