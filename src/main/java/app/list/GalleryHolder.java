/*
 * Holds the image view of one gallery row and makes the row clickable through a TagClickListener
 * built with this holder, code 6 and the owning AdAdapter.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

public final class GalleryHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final  AdAdapter adapter;

    public GalleryHolder(AdAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
        image= view.findViewById(R.id.imgGallery);
        view.setOnClickListener(new TagClickListener(this, 6, this.adapter));
    }
}
