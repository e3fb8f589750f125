package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TagClickListener;

import c3.o_2;
import c3.p_2;

import com.elvetor.app.R;

import config.ApiConfig;

import j3.z_2;

import java.util.List;

import model.AdItem;
import model.GalleryImage;
import model.PageTag;
import model.ReviewItem;

import p1.e1_2;
import p1.f0_2;

/**
 * A single viewType, fixed at construction, selects the row kind: 0 ads, 1 gallery images, 2 page
 * tags, anything else reviews. Items must match that model type or the casts in binding throw.
 */
public final class AdAdapter extends f0_2 {
	public final int viewType;

	public final Context context;
	public final List items;
	public View currentView;

	public AdAdapter(Context context, List items, int viewType) {
		super();
		this.viewType = viewType;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int a() {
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
	public final e1_2 e(RecyclerView parent) {
		switch (viewType) {
			case 0: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_ad, parent, false);
				return new UrlHolder(this, currentView);
			}
			case 1: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_image_gallery, parent, false);
				return new GalleryHolder(this, currentView);
			}
			case 2: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_page_row, parent, false);
				return new PageTitleHolder(this, currentView);
			}
			// The review holder's constructor takes only the view, so its fields are filled here.
			default: {
				currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_review_row, parent, false);
				RatingHolder holder = new RatingHolder(currentView);
				holder.image = currentView.findViewById(R.id.iv_profile_image);
				holder.ratingBar = currentView.findViewById(R.id.ratingBar);
				holder.categoryView = currentView.findViewById(R.id.tv_full_name);
				holder.viewsView = currentView.findViewById(R.id.tv_review_description);
				holder.dateView = currentView.findViewById(R.id.tv_created_at);
				currentView.setOnClickListener(new TagClickListener(holder, 10, this));
				return holder;
			}
		}
	}

	@Override
	public final void d(e1_2 holder, int position) {
		o_2 signature = p_2.a;
		switch (viewType) {
			case 0: {
				UrlHolder urlHolder = (UrlHolder) holder;
				urlHolder.a.setTag(items.get(position));
				AdItem item = (AdItem) items.get(position);
				urlHolder.titleView.setText(item.title);
				// URLs are built by concatenation, so a null imagePath becomes the text "null".
				String imageUrl = ApiConfig.AD_IMAGE_BASE + item.imagePath;
				com.bumptech.glide.b_2.e(context)
						.m(imageUrl)
						.x(new o3.e_2().k(R.drawable.ic_thumbnail)
								.f().u(new j3.h_2(), new z_2(16))
								.d(signature).e())
						.A(urlHolder.imageView);
				break;
			}
			case 1: {
				GalleryHolder galleryHolder = (GalleryHolder) holder;
				galleryHolder.a.setTag(items.get(position));
				GalleryImage img = (GalleryImage) items.get(position);
				com.bumptech.glide.b_2.e(context).m(ApiConfig.GALLERY_IMAGE_BASE + img.path).x(new o3.e_2().k(R.drawable.image_gallery_loading).f().u(new j3.h_2(), new z_2(16)).d(signature).e()).A(galleryHolder.image);
				break;
			}
			case 2: {
				PageTitleHolder pageTitleHolder = (PageTitleHolder) holder;
				pageTitleHolder.a.setTag(items.get(position));
				PageTag tag = (PageTag) items.get(position);
				pageTitleHolder.titleView.setText(tag.title);
				break;
			}
			default: {
				RatingHolder ratingHolder = (RatingHolder) holder;
				ratingHolder.a.setTag(items.get(position));
				ReviewItem item = (ReviewItem) items.get(position);
				// A null name part prints as "null".
				String fullName = item.firstName + " " + item.lastName;
				ratingHolder.categoryView.setText(fullName);
				String timeMs = item.description;
				ratingHolder.viewsView.setText(timeMs);
				String createDate = item.createdAt;
				ratingHolder.dateView.setText(createDate);
				ratingHolder.dateView.setText(item.createdAt);
				// A non-numeric rating throws NumberFormatException, and a null one throws
				// NullPointerException, so binding that row fails.
				float rating = Float.parseFloat(item.rating);
				ratingHolder.ratingBar.setRating(rating);
				com.bumptech.glide.b_2.e(context).m(ApiConfig.REVIEW_IMAGE_BASE + item.imagePath).x(new o3.e_2().k(R.drawable.ic_thumbnail).f().u(new j3.h_2(), new z_2(64)).d(signature).e())
						.A(ratingHolder.image);
				break;
			}
		}
	}
}
