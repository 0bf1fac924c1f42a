/*
 * Robolectric tests of the rate-us screens. Choosing poor on RateDialog must open Feedback, whose
 * submit sends an ACTION_SEND email carrying the three ratings, the priority and the comment. Both
 * screens must also log their start and clicks under EasyTracker's tag. Choosing good must open
 * the store page for the app's package with ACTION_VIEW, and stopping RateDialog must log its stop
 * as the latest line.
 */
package com.brabelor.rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void poorOpensTheFormWhoseSubmitSendsTheRatingsByEmail() {
        // The second test builds RateDialog with no ANALYTICS extra, so the screen is exercised
        // both with and without it.
        RateDialog rate = Robolectric.buildActivity(RateDialog.class,
                new Intent().putExtra(RateDialog.ANALYTICS, "UA-1")).setup().get();
        rate.findViewById(R.id.xlinlayPoor).performClick();
        Intent form = shadowOf(rate).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), form.getComponent().getClassName());

        // The intent that RateDialog started is fed to Feedback, so whatever extras it carried
        // reach the form.
        Feedback feedback = Robolectric.buildActivity(Feedback.class, form).setup().get();
        ((RatingBar) feedback.findViewById(R.id.xratingBarDesign)).setRating(3);
        ((RatingBar) feedback.findViewById(R.id.xratingBarContent)).setRating(4);
        feedback.findViewById(R.id.xradiobtnHigh).performClick();
        ((EditText) feedback.findViewById(R.id.xedtxtComments)).setText("crashes on start");
        feedback.findViewById(R.id.xbtnSubmit).performClick();
        // Lets any work posted by the submit click finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent email = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String strText = email.getStringExtra(Intent.EXTRA_TEXT);
        // An untouched bar keeps its "0" (Feedback's own rule), the moved ones read String.valueOf(float).
        for (String strPart : new String[] {"Design : 3.0 Stars", "Content : 4.0 Stars",
                "Technical : 0 Stars", "Priority : High", "crashes on start"}) {
            // Passing strText as the message prints the whole email body when a part is missing.
            assertTrue(strText, strText.contains(strPart));
        }
        // Both screens reach the analytics stand-in: screen start and the clicks.
        StringBuilder strLog = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EasyTracker.LOG_TAG)) {
            strLog.append(item.msg).append('\n');
        }
        assertTrue(strLog.toString().contains("Rate Us Screen Screen Started"));
        assertTrue(strLog.toString().contains("Submit Feedback Button Clicked"));
    }

    @Test
    public void goodOpensTheStorePageOfThisPackage() {
        ActivityController<RateDialog> controller = Robolectric.buildActivity(RateDialog.class).setup();
        RateDialog rate = controller.get();
        rate.findViewById(R.id.xlinlayGood).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sonymusic.mrx",
                store.getDataString());
        // pause().stop() drives RateDialog through onStop, and its log line must be the newest
        // under the tag.
        controller.pause().stop();
        List<ShadowLog.LogItem> alLogs = ShadowLog.getLogsForTag(EasyTracker.LOG_TAG);
        assertTrue(alLogs.get(alLogs.size() - 1).msg.contains("Rate Us Screen Screen Stopped"));
    }
}
