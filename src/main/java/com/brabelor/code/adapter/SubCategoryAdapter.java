/*
 * Binds CategoryModelClass entries to item_home rows for a sub-category list, loading thumbnails
 * through PicassoHelper. Taps are reported by adapter position to the hosting SubCategoryActivity,
 * so the context must be that activity. A missing or failed image hides the thumbnail and shows
 * the title. A successful load hides the title only when CAT_NAME is 0.
 */
package com.brabelor.code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.helpers.network.PicassoHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.code.activities.SubCategoryActivity;
import com.brabelor.code.entities.CategoryModelClass;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

	ArrayList<CategoryModelClass> alCat;
	Context mContext;

	public SubCategoryAdapter(Context mContext, ArrayList<CategoryModelClass> alCat) {
		super();
		this.mContext = mContext;
		this.alCat = alCat;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		String strTLink = alCat.get(position).getStrTLink();
		if (strTLink != null && !strTLink.equalsIgnoreCase("")) {
			int defaultImageResId = R.mipmap.ic_launcher;
			// Here the fallback is chosen by SUB_LIST rather than HOME_LIST: SUB_LIST 1 selects
			// the placeholder, and any other value keeps the launcher icon.
			if (AppConstants.SUB_LIST == 1) {
				defaultImageResId = R.drawable.ic_placeholder;

			}

			PicassoHelper helper = new PicassoHelper(mContext, holder.ivThumb, strTLink, defaultImageResId);
			helper.setStatusListener(new PicassoHelper.StatusListener() {
				@Override
				public void onSuccess(ImageView v) {
					v.setVisibility(View.VISIBLE);

					if (AppConstants.CAT_NAME == 0) {
						holder.tvTitle.setVisibility(View.GONE);
					}
				}

				@Override
				public void onError(ImageView v) {
					// Collapsing the image view on error leaves the row as title text only.
					v.setVisibility(View.GONE);

					holder.tvTitle.setVisibility(View.VISIBLE);

				}
			});
			helper.apply();
		} else {
			holder.ivThumb.setVisibility(View.GONE);
			holder.tvTitle.setVisibility(View.VISIBLE);
		}

		holder.tvTitle.setText(alCat.get(position).getTitle());
		// Null, "false" or any text other than a case-insensitive "true" hides the new badge.
		if (alCat.get(position).getStrNew() != null) {
			if (alCat.get(position).getStrNew().equalsIgnoreCase("true")) {
				holder.ivNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivNew.setVisibility(View.GONE);
			}
		} else {
			holder.ivNew.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return (alCat != null) ? alCat.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView ivThumb, ivNew;
		TextView tvTitle;

		ViewHolder(View v) {
			super(v);
			ivThumb = v.findViewById(R.id.item_home_iv_thumb);
			ivNew = v.findViewById(R.id.item_home_iv_new);
			tvTitle = v.findViewById(R.id.item_home_tv_title);

			v.setOnClickListener(this);
		}

		/**
		 * getAdapterPosition is read at tap time, so a row moved since binding reports its current
		 * position.
		 */
		@Override
		public void onClick(View view) {
			((SubCategoryActivity) mContext).onCategoryClicked(getAdapterPosition());
		}

	}

}
