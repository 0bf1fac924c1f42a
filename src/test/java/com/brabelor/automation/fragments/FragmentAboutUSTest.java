/*
 * Checks the About Us page hosted at index 1 of the base screen: its text, two logo links, the
 * feedback link to RateDialog and the analytics log lines written as the page starts and stops.
 * The entities come from SplashActivity, and the activity is driven through an ActivityController
 * so it can later be paused and stopped. Each tap is read back as the next intent started by the
 * activity.
 */
package com.brabelor.automation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.code.activities.SplashActivity;
import com.brabelor.rateus.RateDialog;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentAboutUSTest {

    @Test
    public void showsTextAndLogosThatOpenTheirUrlsAndFeedbackOpensRateUs() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splashActivity = new SplashActivity();
        splashActivity.setBaseAct(app);
        splashActivity.setAboutUsFragment(app);
        // The loop gives both items only a title; only the second gets a fragment, so index 0
        // stays a plain "Home" entry.
        BaseActivity.alHomeItems = new ArrayList<HomeItemCls>();
        for (String strTitle : new String[] {"Home", "About Us"}) {
            HomeItemCls item = new HomeItemCls();
            item.setStrTitleText(strTitle);
            BaseActivity.alHomeItems.add(item);
        }
        BaseActivity.alHomeItems.get(1).setItemFragment(FragmentAboutUS.class);
        // The controller is kept so the end of the test can drive pause and stop on the same
        // activity.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.about_us_text),
                ((TextView) activity.findViewById(R.id.about_tv_text)).getText().toString());
        View ivBrabelor = activity.findViewById(R.id.about_iv_brabelor);
        View ivClient = activity.findViewById(R.id.about_iv_client);
        assertEquals(View.VISIBLE, ivBrabelor.getVisibility());
        assertEquals(View.VISIBLE, ivClient.getVisibility());

        ivBrabelor.performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the client logo
        // tap sees only that tap's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.about_brabelor_url), intent.getDataString());
        ivClient.performClick();
        assertEquals(app.getString(R.string.about_client_url),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.about_tv_feedback).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateDialog.class.getName(), intent.getComponent().getClassName());
        // The colour extra is read with a default of 0, and the analytics extra has to carry
        // AppConstants.Google_Analytics_ID.
        assertEquals(ContextCompat.getColor(app, R.color.about_color_app), intent.getIntExtra(RateDialog.COLOR, 0));
        assertEquals(AppConstants.Google_Analytics_ID, intent.getStringExtra(RateDialog.ANALYTICS));

        // The page's start and stop reach the analytics stand-in
        controller.pause().stop();
        StringBuilder strLog = new StringBuilder();
        // Messages logged under EasyTracker's tag are joined with newlines so both phrases can be
        // searched in one string, whatever order or other lines surround them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EasyTracker.LOG_TAG)) {
            strLog.append(item.msg).append('\n');
        }
        assertTrue(strLog.toString().contains("About Us Screen Started"));
        assertTrue(strLog.toString().contains("About Us Screen Stopped"));
    }
}
