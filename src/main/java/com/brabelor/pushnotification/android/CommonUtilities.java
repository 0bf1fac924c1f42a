package com.brabelor.pushnotification.android;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers of the push message service.
 */
public final class CommonUtilities {

	/**
	 * Suffix, after the package name, of the action of the status broadcast.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = ".DISPLAY_MESSAGE";

	private CommonUtilities() {
	}

	/**
	 * Broadcasts a message of the push service (registration, errors, payloads) to any screen
	 * of the app that shows it. The user's notification is not made here:
	 * GCMIntentService.generateNotification sends NOTIFICATION_RECEIVED for each payload.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(context.getApplicationContext().getPackageName() + DISPLAY_MESSAGE_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(GCMIntentService.NOTIFICATION_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
