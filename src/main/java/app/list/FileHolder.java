/*
 * Row holder for ContentAdapter that finds the fileTitle, fileImage and powerRibbonFrameLayout
 * views once at creation and attaches a TagClickListener to the row, built from the holder, code 5
 * and the adapter.
 */
package app.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.TagClickListener;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FileHolder extends RecyclerView.ViewHolder {
	public final ContentAdapter adapter;

	public final TextView titleView;

	public final ImageView imageView;

	public final FrameLayout ribbonView;

	public FileHolder(ContentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleView = itemView.findViewById(R.id.fileTitle);
		imageView = itemView.findViewById(R.id.fileImage);
		ribbonView = itemView.findViewById(R.id.powerRibbonFrameLayout);
		itemView.setOnClickListener(new TagClickListener(this, 5, adapter));
	}
}
