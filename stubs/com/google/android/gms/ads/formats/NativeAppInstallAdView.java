// Stand-in for the Google Mobile Ads SDK's NativeAppInstallAdView: usable in layouts; holds the
// app-install asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    private View vIcon, vPrice, vStarRating, vStore;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs, int iDefStyle) {
        super(context, attrs, iDefStyle);
    }

    public void setIconView(View view) {
        vIcon = view;
    }

    public View getIconView() {
        return vIcon;
    }

    public void setPriceView(View view) {
        vPrice = view;
    }

    public View getPriceView() {
        return vPrice;
    }

    public void setStarRatingView(View view) {
        vStarRating = view;
    }

    public View getStarRatingView() {
        return vStarRating;
    }

    public void setStoreView(View view) {
        vStore = view;
    }

    public View getStoreView() {
        return vStore;
    }

    /**
     * Ignores the view, unlike the SDK, which shows the ad's main image or video in it.
     */
    public void setMediaView(MediaView mediaView) {
    }
}
