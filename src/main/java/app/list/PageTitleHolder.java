/*
 * Holds the title text view of one page-title row and makes the row clickable through a
 * TagClickListener built with this holder, code 8 and the owning AdAdapter.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import com.elvetor.app.R;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

public final class PageTitleHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public  final AdAdapter adapter;

    public PageTitleHolder(AdAdapter adapter, View view) {

        super(view);
        this.adapter=adapter;

        titleView=view.findViewById(R.id.tvPageTitle);
        view.setOnClickListener(new TagClickListener(this, 8, this.adapter));

    }
}
