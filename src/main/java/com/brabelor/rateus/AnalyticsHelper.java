/*
 * Sends Google Analytics hits through EasyTracker on behalf of the screens. Each screen gets the
 * shared instance from getInstance. It calls onStart after its own start and onStop before its own
 * stop. Those send an app view named with the given screen name plus a Started or Stopped suffix.
 * TrackEvent sends a category, action, label and optional value event through the same tracker.
 */
package com.brabelor.rateus;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Process-wide singleton shared by every screen; it keeps only the application context, so no
 * finished screen is held.
 */
public class AnalyticsHelper {
	static AnalyticsHelper analyticsHelper;
	Context context;
	String strGoogle_Analytics_ID;

	/**
	 * Reusing the instance sets its context to argActivity's application context.
	 */
	public static AnalyticsHelper getInstance(Activity argActivity) {
		if (analyticsHelper != null) {
			analyticsHelper.context = argActivity.getApplicationContext();
		} else {
			analyticsHelper = new AnalyticsHelper(argActivity);
		}
		return analyticsHelper;
	}

	private AnalyticsHelper(Activity argActivity) {
		context = argActivity.getApplicationContext();
	}

	public void TrackEvent(String category, String sAction, String label,
			Long iNumVal) {
		if (analyticsHelper != null) {
			EasyTracker easyTracker = EasyTracker.getInstance(analyticsHelper.context);

			easyTracker.send(MapBuilder.createEvent(category, // Category
					sAction, // Action
					label, // Label
					iNumVal) // Value
					.build());
		}

	}

	public void TrackScreenStarted(String sScreenName) {
		EasyTracker easyTracker = EasyTracker
				.getInstance(context);
		// "&cd" is the screen-name field, and once set on the tracker it stays for later hits
		// until replaced, e.g. "Feedback Form Screen Started".
		easyTracker.set("&cd", sScreenName + " Screen Started");
		easyTracker.send(MapBuilder.createAppView().build());
	}

	public void TrackScreenStopped(String sScreenName) {
		EasyTracker easyTracker = EasyTracker
				.getInstance(context);
		easyTracker.set("&cd", sScreenName + " Screen Stopped");
		easyTracker.send(MapBuilder.createAppView().build());
	}

	public void onStart(String sGoogleAnalyticsId, String sScreenName) {
		// The id is only stored on the shared instance, while the hit itself goes through the
		// EasyTracker bound to the application context.
		analyticsHelper.strGoogle_Analytics_ID = sGoogleAnalyticsId;
		TrackScreenStarted(sScreenName);
	}

	public void onStop(String sScreenName) {
		TrackScreenStopped(sScreenName);
	}
}
