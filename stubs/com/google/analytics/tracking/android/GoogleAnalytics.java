// Stand-in for the Google Analytics v3 library's GoogleAnalytics: hands out the one logging
// tracker (see EasyTracker) whatever the property id.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    public EasyTracker getTracker(String strTrackingId) {
        Log.i(EasyTracker.LOG_TAG, "getTracker " + strTrackingId);
        return EasyTracker.getInstance(context);
    }
}
