// Stand-in for the Google Mobile Ads SDK's NativeAdView: a plain FrameLayout that remembers the
// asset views registered with it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {

    private View vHeadline, vBody, vCallToAction, vImage;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int iDefStyle) {
        super(context, attrs, iDefStyle);
    }

    public void setHeadlineView(View view) {
        vHeadline = view;
    }

    public View getHeadlineView() {
        return vHeadline;
    }

    public void setBodyView(View view) {
        vBody = view;
    }

    public View getBodyView() {
        return vBody;
    }

    public void setCallToActionView(View view) {
        vCallToAction = view;
    }

    public View getCallToActionView() {
        return vCallToAction;
    }

    public void setImageView(View view) {
        vImage = view;
    }

    public View getImageView() {
        return vImage;
    }

    /** Binds the ad to this view; nothing to track here. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
