/*
 * Robolectric test of the RESTART_APP broadcast. It clears the statics a killed process loses,
 * sends the broadcast, and expects SplashActivity to be started as a new task. It also expects
 * BaseActivity.baseEnt, FragmentVideo.videoListEnt and AppConstants.HOME_LIST to be restored, the
 * last from the saved preference.
 */
package com.brabelor.code.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.fragments.FragmentVideo;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.code.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntityMonitorTest {

    /** After the process lost its statics, the broadcast restarts from the launcher and restores them. */
    @Test
    public void restartBroadcastStartsTheLauncherAndRestoresEntitiesAndConstants() {
        Application app = RuntimeEnvironment.getApplication();
        // The saved 3 differs from the 2 set next, so the final check for 3 proves HOME_LIST was
        // read back from preferences rather than left as it was.
        new Utilities(app).saveInPreferencesInt(SplashActivity.HOME_LIST, 3);
        AppConstants.HOME_LIST = 2;
        BaseActivity.baseEnt = null;
        FragmentVideo.videoListEnt = null;

        app.sendBroadcast(new Intent(app.getPackageName() + ".RESTART_APP"));
        // sendBroadcast only queues delivery on the main looper; idling it runs the receiver
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Masking tests that one flag whatever else the intent carries; an activity started from a
        // receiver's context needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNotNull(BaseActivity.baseEnt);
        assertNotNull(FragmentVideo.videoListEnt);
        assertEquals(3, AppConstants.HOME_LIST);
    }
}
