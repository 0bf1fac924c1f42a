package com.brabelor.pushnotification.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brabelor.automation.helpers.db.DatabaseHelper_Notification;
import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private static final String NOTIFICATION_RECEIVED = "com.sonymusic.mrx.NOTIFICATION_RECEIVED";

    private int push(Intent intent) {
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        int iReceived = 0;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (NOTIFICATION_RECEIVED.equals(broadcast.getAction())) {
                assertEquals("New songs", broadcast.getStringExtra(GCMIntentService.NOTIFICATION_MESSAGE));
                iReceived++;
            }
        }
        return iReceived;
    }

    @Test
    public void payloadIsStoredAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(1, push(new Intent(GCMBaseIntentService.ACTION_MESSAGE)
                .putExtra("from", "1234").putExtra("payload", "New songs")));
        DatabaseHelper_Notification db = new DatabaseHelper_Notification(app);
        assertEquals(1, db.getNotificationsCount());
        assertEquals("New songs", db.getAllNotifications().get(0).getStrNotificationText());
    }

    @Test
    public void messageWithoutPayloadStoresNothing() {
        assertEquals(0, push(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("from", "1234")));
        assertEquals(0, new DatabaseHelper_Notification(RuntimeEnvironment.getApplication())
                .getNotificationsCount());
    }
}
