package com.brabelor.automation.lazylist;

import android.content.Context;
import android.widget.ImageView;

import com.R;
import com.squareup.picasso.Picasso;

/**
 * Loads list thumbnails lazily through Picasso, which caches them and cancels the load of a
 * recycled row's earlier image.
 */
public class ImageLoader_new {

    // Shown while the image loads and when it fails
    final int stub_id = R.mipmap.ic_launcher;
    Context mContext;

    public ImageLoader_new(Context context) {
        this.mContext = context;
    }

    public void DisplayImage(String strUrl, ImageView imageView) {
        Picasso.with(mContext).load(strUrl).placeholder(stub_id).error(stub_id).into(imageView);
    }
}
