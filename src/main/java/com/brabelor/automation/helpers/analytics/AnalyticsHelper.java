/*
 * Wraps Google Analytics EasyTracker behind one shared instance that callers fetch through
 * getInstance before every call. onStart starts activity tracking for the last given activity and
 * logs a "Screen Started" event. onStop logs "Screen Stopped", stops tracking and clears the
 * activity. Events are sent through the application context.
 */
package com.brabelor.automation.helpers.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Google Analytis Helper
 * 
 */

public class AnalyticsHelper {

	/**
	 * Always the application context of the last activity passed in.
	 */
	Context context;
	Activity activity;
	static AnalyticsHelper analyticsHelper;
	String strGoogle_Analytics_ID;

	/**
	 * Keeps one shared instance and, on every call, points it at the latest activity; events go
	 * through the application's context, and onStop lets go of the activity.
	 */
	public static AnalyticsHelper getInstance(Activity activity) {
		if (analyticsHelper != null) {
			analyticsHelper.activity = activity;
			analyticsHelper.context = activity.getApplicationContext();
			return analyticsHelper;
		} else {
			analyticsHelper = new AnalyticsHelper(activity);
			return analyticsHelper;
		}
	}

	private AnalyticsHelper(Activity activity) {
		this.context = activity.getApplicationContext();
		this.activity = activity;
	}

	/**
	 * Screen start and stop events pass a null value.
	 */
	public void TrackEvent(String category, String action, String label,
			Long value) {
		if (analyticsHelper != null) {
			// Sends through the shared instance's context, the application's.
			EasyTracker.getInstance(analyticsHelper.context).send(MapBuilder.createEvent(category, action, label, value).build());
		}
	}
	
	

	public void onStart(String strAnalyticsID, String screenName) {

		// Tracking starts for the activity given to the most recent getInstance call, which is why
		// callers chain getInstance directly before onStart.
		analyticsHelper.strGoogle_Analytics_ID = strAnalyticsID;
		EasyTracker.getInstance(analyticsHelper.context).activityStart(
				analyticsHelper.activity);
		GoogleAnalytics.getInstance(analyticsHelper.context).getTracker(
				strAnalyticsID);

		TrackEvent(screenName, screenName+" Screen Started",
				screenName+" Screen Viewed", null);
	}

	public void onStop(String screenName) {
		TrackEvent(screenName, screenName+" Screen Stopped",
				screenName+" Screen Closed", null);
		EasyTracker.getInstance(analyticsHelper.context).activityStop(analyticsHelper.activity);
		analyticsHelper.activity = null;
	}
	/**
	 * Uses the activity field rather than the application context and sends an app view hit whose
	 * "&cd" field is "Screen_" plus the given name.
	 */
	public void TrackScreen(String screenName) {
		EasyTracker tracker = EasyTracker.getInstance(activity);
		tracker.set("&cd", "Screen_"+screenName);
		tracker.send(MapBuilder.createAppView().build());
	}
}
