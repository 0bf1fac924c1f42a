/*
 * Robolectric tests of GCMIntentService handling a GCM message intent. push() runs the service on
 * one intent and requires every broadcast sent so far to be limited to the app's package. It
 * counts those with the NOTIFICATION_RECEIVED action and the expected message. A payload must be
 * broadcast once, stored in DatabaseHelper_Notification, and posted as a notification whose view
 * shows the text and whose content intent starts SplashActivity. Without a payload, nothing is
 * stored and nothing is counted.
 */
package com.brabelor.pushnotification.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.R;

import com.brabelor.automation.helpers.db.DatabaseHelper_Notification;
import com.brabelor.code.activities.SplashActivity;
import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private static final String NOTIFICATION_RECEIVED = "com.sonymusic.mrx.NOTIFICATION_RECEIVED";

    private int push(Intent intent) {
        // handleIntent runs the service's work on the calling thread, so the database write and
        // broadcasts are done when it returns.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        int iReceived = 0;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Addressed to this app alone, so no other installed app can read the payload.
            assertEquals("com.sonymusic.mrx", broadcast.getPackage());
            if (NOTIFICATION_RECEIVED.equals(broadcast.getAction())) {
                assertEquals("New songs", broadcast.getStringExtra(GCMIntentService.NOTIFICATION_MESSAGE));
                iReceived++;
            }
        }
        return iReceived;
    }

    @Test
    public void payloadIsStoredBroadcastAndShownAsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, push(new Intent(GCMBaseIntentService.ACTION_MESSAGE)
                .putExtra("from", "1234").putExtra("payload", "New songs")));
        DatabaseHelper_Notification db = new DatabaseHelper_Notification(app);
        assertEquals(1, db.getNotificationsCount());
        assertEquals("New songs", db.getAllNotifications().get(0).getStrNotificationText());

        // Runs any work posted to the main looper before the notification is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> alNotifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, alNotifications.size());
        Notification notification = alNotifications.get(0);
        // contentView is a RemoteViews; apply() inflates it so the text on notification_text can
        // be read from a real TextView.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("New songs", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
        // The content intent is a PendingIntent, and its shadow returns the wrapped intent, whose
        // component must be SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithoutPayloadStoresNothing() {
        assertEquals(0, push(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("from", "1234")));
        assertEquals(0, new DatabaseHelper_Notification(RuntimeEnvironment.getApplication())
                .getNotificationsCount());
    }
}
