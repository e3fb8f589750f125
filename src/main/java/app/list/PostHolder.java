/*
 * Keeps the title, image, category, view-count and creation-date views of one post row. They are
 * looked up by id once, when the holder is built, so ContentAdapter can bind without searching the
 * view tree again. The row's click listener is built with this holder, code 9 and the owning
 * ContentAdapter.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

public final class PostHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView image;
    public final TextView categoryView;
    public final TextView viewsView;
    public final TextView createdAtView;
    public final ContentAdapter adapter;

    public PostHolder(ContentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter=adapter;

        titleView=itemView.findViewById(R.id.textViewTitle);
        image=itemView.findViewById(R.id.imageViewImage);
        categoryView=itemView.findViewById(R.id.textViewCategoryTitle);
        viewsView=itemView.findViewById(R.id.textViewViews);
        createdAtView=itemView.findViewById(R.id.textViewCreatedAt);
        itemView.setOnClickListener(new TagClickListener(this, 9, this.adapter));


    }


}
