/*
 * Receives GCM callbacks for registration, unregistration, messages, deleted-message notices and
 * errors, and reports each one as text through CommonUtilities.displayMessage. Messages carrying a
 * payload extra, and deleted-message notices, also go to generateNotification. That method
 * broadcasts the text to the app's own receivers and stores it in the notification database.
 * readPreferences fills the static icon, title, first activity class and custom layout ids from
 * default shared preferences, and on any exception falls back to readFromContext, which takes
 * values from the application info.
 */
package com.brabelor.pushnotification.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.brabelor.automation.helpers.db.DatabaseHelper_Notification;

import java.util.Date;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMIntentService";

	/**
	 * The first six strings are preference keys read by readPreferences; NOTIFICATION_MESSAGE is
	 * the extra key that carries the text in the broadcast.
	 */
	public static String APP_ICON_RES_ID = "APP_ICON_RES_ID",
	APP_NAME = "APP_NAME",
	FIRST_CLASS = "FIRST_CLASS",
	NOTIFICATION_CUSTOM_LAYOUT_ID="NOTIFICATION_CUSTOM_LAYOUT_ID",
	NOTIFICATION_CUSTOM_TEXT_ID="NOTIFICATION_CUSTOM_TEXT_ID",
	NOTIFICATION_CUSTOM_IMAGE_ID="NOTIFICATION_CUSTOM_IMAGE_ID",
		NOTIFICATION_MESSAGE = "com.brabelor.musiclib.NOTIFICATION_MESSAGE";

	/**
	 * Static state written by readPreferences and readFromContext and shared by all instances.
	 */
	static int res_icon;
	static String title;
	static Class<?> FirstActivityClass;
	static int custom_layout_id,custom_image_id,custom_text_id;
	
	public GCMIntentService() {
		// The string is handed to GCMBaseIntentService as the sender ID.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		try {
			Log.i(TAG, "Device registered: regId = " + registrationId);
			CommonUtilities.displayMessage(context, "From GCM: device successfully registered!");

			Log.v(TAG, registrationId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on device un registered
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		CommonUtilities.displayMessage(context, "From GCM: device successfully unregistered!");
		// The check only adds a log line; the unregistered message above is shown either way.
		if (!GCMRegistrar.isRegisteredOnServer(context)) {
			Log.i(TAG, "Ignoring unregister callback");
		}
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		// Intents without a payload extra are logged but otherwise ignored.
		if (intent.getExtras().containsKey("payload")) {
			String message = intent.getExtras().getString("payload");
			CommonUtilities.displayMessage(context, message);
			generateNotification(context, message);
		}
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		String message = "From GCM: server deleted " + total + " pending messages!";
		CommonUtilities.displayMessage(context, message);
		generateNotification(context, message);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, "From GCM: error (" + errorId + ").");
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		Log.v(TAG, errorId);
		CommonUtilities.displayMessage(context, "From GCM: recoverable error (" + errorId + ").");
		// The base class's result decides whether the GCM library retries.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Broadcasts the received message to the app and stores it in the
	 * notification database.
	 */
	private static void generateNotification(Context context, String message) {
		// The broadcast is addressed to the app's own package, so only its receivers get the message.
		Intent intent = new Intent(context.getApplicationContext().getPackageName()+".NOTIFICATION_RECEIVED");
		intent.setPackage(context.getPackageName());
		intent.putExtra(NOTIFICATION_MESSAGE, message);
		context.sendBroadcast(intent);

		// The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative,
		// and two messages in the same millisecond get the same id.
		int notificationId = (int) new Date().getTime();
		new DatabaseHelper_Notification(context).insertNotification(message, notificationId);
	}

	/**
	 * Read preferences from SharedPreference
	 * 
	 * @param context
	 */
	private static void readPreferences(Context context, String CustomizedNotificationClass) {

		SharedPreferences mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		try {
			res_icon = mSharedPreferences.getInt(APP_ICON_RES_ID,
					android.R.drawable.ic_dialog_info);
			title = mSharedPreferences.getString(APP_NAME, "");
			// The default is a bare class name with no package; if Class.forName cannot find it,
			// or a stored value has the wrong type, the catch falls back to readFromContext.
			FirstActivityClass = (Class.forName(mSharedPreferences.getString(
					FIRST_CLASS, "SplashAct")));

			custom_layout_id=mSharedPreferences.getInt(NOTIFICATION_CUSTOM_LAYOUT_ID, -1);
			custom_image_id=mSharedPreferences.getInt(NOTIFICATION_CUSTOM_IMAGE_ID, -1);
			custom_text_id=mSharedPreferences.getInt(NOTIFICATION_CUSTOM_TEXT_ID, -1);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Fields assigned before the failure keep their new values, and readFromContext does
			// not touch the three custom ids.
			readFromContext(context);
		}

	}

	private static void readFromContext(Context context) {
		try {
			// Class.forName runs first, so a ClassNotFoundException leaves res_icon and title
			// unchanged.
			FirstActivityClass = Class.forName(context.getApplicationInfo().className);
			res_icon = context.getApplicationInfo().icon;
			title = context.getString(context.getApplicationInfo().labelRes);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
