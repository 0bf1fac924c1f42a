// Stand-in for the Google Mobile Ads SDK's NativeContentAdView: usable in layouts; holds the
// content-ad asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    private View vLogo, vAdvertiser;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeContentAdView(Context context, AttributeSet attrs, int iDefStyle) {
        super(context, attrs, iDefStyle);
    }

    /**
     * Only keeps the view; the SDK also makes registered asset views clickable for the ad.
     */
    public void setLogoView(View view) {
        vLogo = view;
    }

    public View getLogoView() {
        return vLogo;
    }

    public void setAdvertiserView(View view) {
        vAdvertiser = view;
    }

    public View getAdvertiserView() {
        return vAdvertiser;
    }
}
