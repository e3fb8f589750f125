/*
 * RecyclerView adapter whose single viewType, fixed at construction, picks one row layout and
 * model class for every item: 0 for ads, 1 for gallery images, 2 for page titles and anything else
 * for reviews. onCreateViewHolder inflates that layout and builds the matching holder.
 * onBindViewHolder casts each list entry to the matching model, tags the row view with it, and
 * fills in text and Glide-loaded images. The adapter keeps the caller's list by reference, so its
 * owner must use the usual RecyclerView notify calls after changing it.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

import com.elvetor.app.R;

import com.elvetor.app.config.ApiConfig;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import com.elvetor.app.model.AdItem;
import com.elvetor.app.model.GalleryImage;
import com.elvetor.app.model.PageTag;
import com.elvetor.app.model.ReviewItem;

import android.view.ViewGroup;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public final class AdAdapter extends RecyclerView.Adapter {
	public final int viewType;

	public final Context context;
	/**
	 * Raw list, so every element must be of the model class that viewType implies, or the cast in
	 * onBindViewHolder throws ClassCastException.
	 */
	public final List items;
	/**
	 * Most recently inflated row view, overwritten on each onCreateViewHolder call.
	 */
	public View currentView;

	public AdAdapter(Context context, List items, int viewType) {
		super();
		this.viewType = viewType;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		// All four branches return the full list size, so an empty list shows no rows.
		switch (viewType) {
			case 0: {
				return items.size();
			}
			case 1: {
				return items.size();
			}
			case 2: {
				return items.size();
			}
			default: {
				return items.size();
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		// The itemType argument is ignored; the adapter-wide viewType alone selects the layout and
		// holder.
		switch (viewType) {
			case 0: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_ad, parent, false);
				return new AdHolder(this, currentView);
			}
			case 1: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_image_gallery, parent, false);
				return new GalleryHolder(this, currentView);
			}
			case 2: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_page_row, parent, false);
				return new PageTitleHolder(this, currentView);
			}
			default: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_review_row, parent, false);
				// Review holders get their child views assigned here rather than in a constructor,
				// and the click listener receives the holder, code 10 and this adapter.
				RatingHolder holder = new RatingHolder(currentView);
				holder.image = currentView.findViewById(R.id.iv_profile_image);
				holder.ratingBar = currentView.findViewById(R.id.ratingBar);
				holder.nameView = currentView.findViewById(R.id.tv_full_name);
				holder.descriptionView = currentView.findViewById(R.id.tv_review_description);
				holder.dateView = currentView.findViewById(R.id.tv_created_at);
				currentView.setOnClickListener(new TagClickListener(holder, 10, this));
				return holder;
			}
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// DiskCacheStrategy.ALL makes Glide keep both the original and the transformed image on
		// disk for every row type.
		DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
		switch (viewType) {
			case 0: {
				AdHolder adHolder = (AdHolder) holder;
				// The tag is reset on every bind, so a recycled row view carries the item it now
				// shows and not the one it showed before.
				adHolder.itemView.setTag(items.get(position));
				AdItem item = (AdItem) items.get(position);
				adHolder.titleView.setText(item.title);
				// URLs are built by concatenation, so a null image becomes the text "null".
				String imageUrl = ApiConfig.AD_IMAGE_BASE + item.image;
				// Shows the thumbnail placeholder until the image arrives, then center-crops it
				// and rounds its corners with radius 16.
				Glide.with(context)
						.load(imageUrl)
						.apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail)
								.centerCrop().transform(new CenterCrop(), new RoundedCorners(16))
								.diskCacheStrategy(cacheStrategy).dontAnimate())
						.into(adHolder.imageView);
				break;
			}
			case 1: {
				GalleryHolder galleryHolder = (GalleryHolder) holder;
				galleryHolder.itemView.setTag(items.get(position));
				GalleryImage img = (GalleryImage) items.get(position);
				// Gallery images use their own base URL and loading placeholder, but the same crop
				// and radius-16 corners as ads.
				Glide.with(context).load(ApiConfig.GALLERY_IMAGE_BASE + img.image).apply(new RequestOptions().placeholder(R.drawable.image_gallery_loading).centerCrop().transform(new CenterCrop(), new RoundedCorners(16)).diskCacheStrategy(cacheStrategy).dontAnimate()).into(galleryHolder.image);
				break;
			}
			case 2: {
				PageTitleHolder pageTitleHolder = (PageTitleHolder) holder;
				pageTitleHolder.itemView.setTag(items.get(position));
				PageTag tag = (PageTag) items.get(position);
				pageTitleHolder.titleView.setText(tag.title);
				break;
			}
			default: {
				RatingHolder ratingHolder = (RatingHolder) holder;
				ratingHolder.itemView.setTag(items.get(position));
				ReviewItem item = (ReviewItem) items.get(position);
				// Example: firstName "x" and lastName "y" give "x y"; a null part shows as the
				// text "null".
				String fullName = item.firstName + " " + item.lastName;
				ratingHolder.nameView.setText(fullName);
				String description = item.description;
				ratingHolder.descriptionView.setText(description);
				String createDate = item.createdAt;
				ratingHolder.dateView.setText(createDate);
				ratingHolder.dateView.setText(item.createdAt);
				// The rating text must parse as a float, such as "4.5"; non-numeric text throws
				// NumberFormatException and null throws NullPointerException.
				float rating = Float.parseFloat(item.rating);
				ratingHolder.ratingBar.setRating(rating);
				// Profile images use the user image base URL and a larger corner radius of 64.
				Glide.with(context).load(ApiConfig.userImagesUrl + item.profileImage).apply(new RequestOptions().placeholder(R.drawable.ic_thumbnail).centerCrop().transform(new CenterCrop(), new RoundedCorners(64)).diskCacheStrategy(cacheStrategy).dontAnimate())
						.into(ratingHolder.image);
				break;
			}
		}
	}
}
