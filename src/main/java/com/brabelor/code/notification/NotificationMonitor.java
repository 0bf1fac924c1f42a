/*
 * Turns a received broadcast into a status-bar notification. onReceive reads the message extra
 * stored under GCMIntentService's key and hands it to generateNotification. That method shows the
 * message in a custom layout, and tapping the notification opens the splash screen.
 */
package com.brabelor.code.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.R;
import com.brabelor.code.activities.SplashActivity;
import com.brabelor.pushnotification.android.GCMIntentService;

import java.util.Date;

public class NotificationMonitor extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// If the intent carries no extras this is null, and the next line throws; the catch
			// below prints it, and no notification is shown.
			Bundle bundle = intent.getExtras();
			String message = bundle
					.getString(GCMIntentService.NOTIFICATION_MESSAGE);
			generateNotification(context, message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void generateNotification(Context context, String message) {
		// Casting the millisecond time to int keeps its low 32 bits. The value is both the
		// notification id and the PendingIntent request code, so calls in different milliseconds
		// post separate notifications with separate intents instead of replacing each other.
		final int notificationId=(int) new Date().getTime();
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_notific,
				message, when);

		Intent notificationIntent = new Intent(context, SplashActivity.class);
		
		// If a splash screen is already in the task, CLEAR_TOP with SINGLE_TOP reuses it rather
		// than stacking another copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
				notificationIntent, 0);
		
		RemoteViews remoteView = new RemoteViews(context.getApplicationContext().getPackageName(),
				R.layout.custom_notification);
		remoteView.setImageViewResource(R.id.notification_image, R.mipmap.ic_launcher);
		remoteView.setTextViewText(R.id.notification_text, message);
		notification.contentView = remoteView;
		notification.contentIntent = pendingIntent;
		

		// Tapping the notification dismisses it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(notificationId, notification);
	}

}
