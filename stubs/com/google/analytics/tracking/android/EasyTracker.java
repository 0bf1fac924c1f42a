// Stand-in for the Google Analytics v3 library's EasyTracker: sends nothing; every hit and every
// activity start/stop is logged with android.util.Log under the tag LOG_TAG ("Analytics").
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EasyTracker {

    public static final String LOG_TAG = "Analytics";

    private static EasyTracker easyTracker;

    /** Fields set on the tracker (such as "&cd", the screen name), sent with every later hit. */
    private final Map<String, String> mapFields = new TreeMap<String, String>();

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (easyTracker == null) {
            easyTracker = new EasyTracker();
        }
        return easyTracker;
    }

    public void set(String strKey, String strValue) {
        mapFields.put(strKey, strValue);
    }

    /** Logs the hit, e.g. "hit {&cd=Home, &t=appview}". */
    public void send(Map<String, String> mapParams) {
        Map<String, String> mapHit = new TreeMap<String, String>(mapFields);
        mapHit.putAll(mapParams);
        Log.i(LOG_TAG, "hit " + mapHit);
    }

    public void activityStart(Activity activity) {
        Log.i(LOG_TAG, "activityStart " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(LOG_TAG, "activityStop " + activity.getClass().getSimpleName());
    }
}
