/*
 * Static pass-throughs that hand a tag and message unchanged to android.util.Log at debug, error
 * or warning level.
 */
package com.brabelor.automation.utils;

import android.util.Log;

/**
 * The app's logging, through android.util.Log.
 */
public class MyLog {

    public static void d(String strTag, String strMessage) {
        Log.d(strTag, strMessage);
    }

    public static void e(String strTag, String strMessage) {
        Log.e(strTag, strMessage);
    }

    public static void w(String strTag, String strMessage) {
        Log.w(strTag, strMessage);
    }
}
