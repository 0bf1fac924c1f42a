/*
 * Holds the thumbnail image, the new-marker image and the title text of one list row, found once
 * by id so later binding reuses them.
 */
package com.brabelor.code.entities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView ivThumb, ivNew;
    TextView tvTitle;

    ViewHolder(View itemView) {
        super(itemView);
        ivThumb = itemView.findViewById(R.id.item_home_iv_thumb);
        ivNew = itemView.findViewById(R.id.item_home_iv_new);
        tvTitle = itemView.findViewById(R.id.item_home_tv_title);
    }
}
