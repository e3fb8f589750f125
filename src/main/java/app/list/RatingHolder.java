/*
 * Holds fields for the date, name, description, rating bar and image of one rating row. The
 * constructor leaves all of them null, so they must be assigned before use.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RatingHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public TextView nameView;
    public TextView descriptionView;
    public RatingBar ratingBar;
    public ImageView image;

    public RatingHolder(View itemView) {

        super(itemView);

    }

}
