package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import c3.p_2;

import com.elvetor.app.R;

import config.ApiConfig;

import j3.z_2;

import java.util.List;

import model.CategoryItem;

import p1.e1_2;
import p1.f0_2;

/**
 * Every layoutType yields a CategoryHolder. Only the inflated layout differs.
 */
public final class CategoryAdapter extends f0_2 {
	public final String layoutType;

	public final Context context;
	public final List items;
	public View currentView;

	public CategoryAdapter(FragmentActivity context, List items, String layoutType) {
		super();
		this.layoutType = layoutType;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int a() {
		return items.size();
	}

	@Override
	public final e1_2 e(RecyclerView parent) {
		// The String switch calls hashCode/equals, so a null layoutType throws
		// NullPointerException.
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
	public final void d(e1_2 holder, int position) {
		// Items must be CategoryItem, or the cast throws.
		CategoryHolder categoryHolder = (CategoryHolder) holder;
		categoryHolder.a.setTag(items.get(position));
		CategoryItem item = (CategoryItem) items.get(position);
		categoryHolder.titleView.setText(item.name);
		// A null imagePath becomes the text "null" in the URL.
		String imageUrl = ApiConfig.CATEGORY_IMAGE_BASE + item.imagePath;
		com.bumptech.glide.b_2.e(context)
				.m(imageUrl)
				.x(new o3.e_2().k(R.drawable.ic_thumbnail)
						.f().u(new j3.h_2(), new z_2(180))
						.d(p_2.a)
						.e())
				.A(categoryHolder.imageView);
	}
}
