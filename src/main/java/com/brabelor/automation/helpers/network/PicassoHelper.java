package com.brabelor.automation.helpers.network;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads an image link into an ImageView through Picasso, showing the placeholder while it loads
 * and when it fails, and tells the StatusListener how the load ended.
 */
public class PicassoHelper {

    public interface StatusListener {
        void onSuccess(ImageView imageView);

        void onError(ImageView imageView);
    }

    Context mContext;
    ImageView imageView;
    String strUrl;
    int iPlaceholderRes;
    StatusListener statusListener;

    public PicassoHelper(Context context, ImageView imageView, String strUrl, int iPlaceholderRes) {
        this.mContext = context;
        this.imageView = imageView;
        this.strUrl = strUrl;
        this.iPlaceholderRes = iPlaceholderRes;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Starts the load; must be called on the main thread.
     */
    public void apply() {
        Picasso.with(mContext).load(strUrl).placeholder(iPlaceholderRes).error(iPlaceholderRes)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (statusListener != null)
                            statusListener.onSuccess(imageView);
                    }

                    @Override
                    public void onError() {
                        if (statusListener != null)
                            statusListener.onError(imageView);
                    }
                });
    }
}
