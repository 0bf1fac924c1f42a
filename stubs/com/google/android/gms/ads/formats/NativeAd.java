// Stand-in for the Google Mobile Ads SDK's NativeAd: base of the native ad formats, which are
// never delivered here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** An image asset of a native ad. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
