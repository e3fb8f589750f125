/*
 * RecyclerView adapter for category items whose layoutType string, fixed at construction, chooses
 * one of five row layouts. Every layout is wrapped in a CategoryHolder, so each layout must
 * contain the categoryTitle and categoryImage views. Binding casts each item to CategoryItem, tags
 * the row with it, sets the title and loads the image through Glide.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.elvetor.app.R;

import com.elvetor.app.config.ApiConfig;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import com.elvetor.app.model.CategoryItem;

import android.view.ViewGroup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public final class CategoryAdapter extends RecyclerView.Adapter {
	/**
	 * Matched as an exact string in onCreateViewHolder; for example, "rv_grid" selects the
	 * category grid layout.
	 */
	public final String layoutType;

	public final Context context;
	public final List items;
	public View currentView;

	/**
	 * Takes a FragmentActivity and stores it as the Context that Glide loads with.
	 */
	public CategoryAdapter(FragmentActivity context, List items, String layoutType) {
		super();
		this.layoutType = layoutType;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A switch on a String calls hashCode on it, so a null layoutType throws
		// NullPointerException here.
		switch (layoutType) {
			case "rv_grid": {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_grid, parent, false);
				return new CategoryHolder(this, currentView);
			}
			case "rv_category_grid_game": {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_grid_game, parent, false);
				return new CategoryHolder(this, currentView);
			}
			case "rv_row": {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_row, parent, false);
				return new CategoryHolder(this, currentView);
			}
			case "rv_category": {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category, parent, false);
				return new CategoryHolder(this, currentView);
			}
			case "rv_category_app": {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_app, parent, false);
				return new CategoryHolder(this, currentView);
			}
		}
		return new CategoryHolder(this, currentView);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CategoryHolder categoryHolder = (CategoryHolder) holder;
		// The tag is refreshed on each bind, so a recycled row reports the item it now shows.
		categoryHolder.itemView.setTag(items.get(position));
		CategoryItem item = (CategoryItem) items.get(position);
		categoryHolder.titleView.setText(item.title);
		// A null image becomes the text "null" in the URL.
		String imageUrl = ApiConfig.CATEGORY_IMAGE_BASE + item.image;
		// Uses corner radius 180, far larger than the 16 used for ads, with the same placeholder
		// and full disk caching.
		Glide.with(context)
				.load(imageUrl)
				.apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail)
						.centerCrop().transform(new CenterCrop(), new RoundedCorners(180))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate())
				.into(categoryHolder.imageView);
	}
}
