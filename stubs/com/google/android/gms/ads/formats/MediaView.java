// Stand-in for the Google Mobile Ads SDK's MediaView: an empty FrameLayout usable in layouts (no
// video ever plays here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int iDefStyle) {
        super(context, attrs, iDefStyle);
    }
}
