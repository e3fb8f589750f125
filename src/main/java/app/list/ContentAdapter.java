/*
 * Binds a RecyclerView to a list of file items or post items, with the kind fixed by contentType
 * and the row layout picked by style name. onCreateViewHolder inflates the layout into the shared
 * contentView field and wraps it in a FileHolder or PostHolder. onBindViewHolder makes the same
 * choice to cast holder and item. It then tags the row with its item, sets texts and loads a
 * rounded thumbnail through Glide.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.view.ViewGroup;

import com.elvetor.app.R;
import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import com.elvetor.app.config.ApiConfig;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.elvetor.app.model.FileItem;
import com.elvetor.app.model.PostItem;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Adapter for a list of either file items or post items; contentType picks which kind, and style
 * picks the row layout inside that kind.
 */
public final class ContentAdapter extends Adapter {

    /**
     * The activity passed in, used for Glide requests and drawable lookups while binding.
     */
    public final Context context;
    /**
     * Elements must match contentType: FileItem when it is 0, PostItem otherwise, or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    public final List items;
    /**
     * The view most recently inflated by onCreateViewHolder. Each call overwrites it just before
     * passing it to the new holder.
     */
    public View contentView;
    public Intent launchIntent;
    /**
     * Must be one of the layout names checked in onCreateViewHolder for the chosen contentType.
     */
    public final String style;
    // 0 binds file items, any other value binds post items
    public final int contentType;

    /**
     * Keeps the list by reference, so later edits to it show in the count and in binding once the
     * adapter is notified.
     */
    public ContentAdapter(FragmentActivity activity, List list, String style, int contentType) {
        this.contentType=contentType;
        this.style=style;
        this.context = activity;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so the count never depends on contentType.
        switch(contentType){
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row of one adapter uses the same layout.
        switch(contentType) {
            case 0: {
                if (style.equals("rv_file_grid")) {

                    // attachToRoot is false because RecyclerView adds the row itself. The parent
                    // is still passed so the layout root keeps its XML layout params.
                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_file_grid, parent, false);
                } else if (style.equals("rv_file")) {

                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_file, parent, false);
                }

                return new FileHolder(this, contentView);
            }
            default:{
                if ( style.equals("rv_post_small_image_card")) {

                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_post_small_image_card, parent, false);

                }
                else if ( style.equals("rv_post_big_image_card") ) {

                    contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_post_big_image_card, parent, false);

                }

                // PostHolder finds its child views by id in contentView, so both post layouts must
                // contain those ids.
                return new PostHolder(this, contentView);
            }

        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // ALL caches both the downloaded original and the transformed result on disk, so reused
        // rows can skip the network.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

        switch(contentType) {

            case 0: {

                FileHolder holder=(FileHolder) viewHolder;
                // Replaces any tag left from an earlier item that this recycled view showed.
                holder.itemView.setTag(items.get(position));

                FileItem item=(FileItem) items.get(position);
                holder.titleView.setText(item.title);
                // The image name is appended to the configured base URL; a null image
                // yields the text "null" in the path.
                Glide.with(context).load(ApiConfig.fileImagesUrl+item.image).apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail).centerCrop().transform(new CenterCrop(), new RoundedCorners(32)).diskCacheStrategy(cacheStrategy).dontAnimate()).into(holder.imageView);

                // powerRibbon is compared as a string. "0" hides the ribbon, "1" to "4" show it
                // with one of four backgrounds, and any other value, null included, hides it. Each
                // branch sets visibility, so a recycled row never keeps the previous row's state.
                // INVISIBLE keeps the ribbon's space in the layout.
                if ("0".equals(item.powerRibbon)) {

                    holder.ribbonView.setVisibility(View.INVISIBLE);

                } else if ("1".equals(item.powerRibbon)) {

                    holder.ribbonView.setVisibility(View.VISIBLE);
                    holder.ribbonView.setBackground(ContextCompat.getDrawable(context, R.drawable.power_ribbon_success));

                } else if ("2".equals(item.powerRibbon)) {

                    holder.ribbonView.setVisibility(View.VISIBLE);
                    holder.ribbonView.setBackground(ContextCompat.getDrawable(context, R.drawable.power_ribbon_warning));

                } else if ("3".equals(item.powerRibbon)) {

                    holder.ribbonView.setVisibility(View.VISIBLE);
                    holder.ribbonView.setBackground(ContextCompat.getDrawable(context, R.drawable.power_ribbon_danger));

                } else if ("4".equals(item.powerRibbon)) {

                    holder.ribbonView.setVisibility(View.VISIBLE);
                    holder.ribbonView.setBackground(ContextCompat.getDrawable(context, R.drawable.power_ribbon_grey));

                } else {

                    holder.ribbonView.setVisibility(View.INVISIBLE);
                }

                break;

            }
            default: {

                PostHolder holder = (PostHolder) viewHolder;
                holder.itemView.setTag(items.get(position));

                PostItem item= (PostItem) items.get(position);
                holder.titleView.setText(item.title);
                // Post thumbnails use the post image base URL and a 16-pixel corner radius,
                // against 32 for files.
                Glide.with(context).load(ApiConfig.postImagesUrl+item.image).apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail).centerCrop().transform(new CenterCrop(), new RoundedCorners(16)).diskCacheStrategy(cacheStrategy).dontAnimate()).into(holder.image);
                // Category, date and view count are shown as stored on the item, with no
                // formatting here.
                holder.categoryView.setText(item.categoryTitle);
                holder.createdAtView.setText(item.createdAt);
                holder.viewsView.setText(item.views);

                break;
            }
        }

    }

}
