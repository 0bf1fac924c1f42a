/*
 * Binds a list of CategoryModelClass entries to item_home rows, loading each thumbnail through
 * PicassoHelper and showing or hiding the title based on the load result and on AppConstants
 * flags. Row taps go to the hosting CategoryActivity as an adapter position, so the adapter's
 * context must be that activity.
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
import com.brabelor.code.activities.CategoryActivity;
import com.brabelor.code.entities.CategoryModelClass;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

	ArrayList<CategoryModelClass> alCat;
	Context mContext;

	public HomeAdapter(Context mContext, ArrayList<CategoryModelClass> alCat) {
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
		// A null or empty thumbnail link skips the image load; the row shows the launcher icon
		// with its title instead.
		String strTLink = alCat.get(position).getStrTLink();
		if (strTLink != null && !strTLink.equalsIgnoreCase("")) {
			int defaultImageResId = R.mipmap.ic_launcher;
			// The fallback image passed to the helper is the placeholder only when HOME_LIST is 1;
			// any other value keeps the launcher icon.
			if (AppConstants.HOME_LIST == 1) {
				defaultImageResId = R.drawable.ic_placeholder;

			}

			PicassoHelper helper = new PicassoHelper(mContext, holder.ivThumb, strTLink, defaultImageResId);
			helper.setStatusListener(new PicassoHelper.StatusListener() {
				@Override
				public void onSuccess(ImageView v) {
					v.setVisibility(View.VISIBLE);

					// The title is hidden after a successful load only when CAT_NAME is 0, so the
					// image stands in for it.
					if (AppConstants.CAT_NAME == 0) {
						holder.tvTitle.setVisibility(View.GONE);
					}
				}

				@Override
				public void onError(ImageView v) {
					v.setVisibility(View.VISIBLE);

					holder.tvTitle.setVisibility(View.VISIBLE);

				}
			});
			helper.apply();
		} else {
			holder.ivThumb.setVisibility(View.VISIBLE);
			holder.ivThumb.setImageResource(R.mipmap.ic_launcher);
			holder.tvTitle.setVisibility(View.VISIBLE);
		}

		holder.tvTitle.setText(alCat.get(position).getTitle());
		// The new badge shows only for a case-insensitive "true", so "TRUE" shows it, while null
		// or any other text hides it.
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

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so RecyclerView never reuses a
		// holder for a different position.
		return position;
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
		 * getAdapterPosition reports the row's current place in the adapter at the moment of the
		 * tap.
		 */
		@Override
		public void onClick(View view) {
			((CategoryActivity) mContext).onCategoryClicked(getAdapterPosition());
		}


	}
}
