/*
 * Robolectric tests for CampaignActivity, which shows the page whose URL is stored under the
 * ADMOB_CAMPAIGN_ID preference. One test follows links inside the WebView and expects a ThankYou
 * page to toast, finish the activity and log a vote event under EasyTracker's tag. The other
 * checks the toast for an empty URL and the close button.
 */
package com.brabelor.code.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.R;
import com.brabelor.automation.utils.Utilities;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {

    /**
     * The preference is saved before setup() runs the activity's lifecycle, and the first test
     * shows the stored URL already loaded once setup() returns, so the order of these two lines
     * matters.
     */
    private CampaignActivity open(String strUrl) {
        new Utilities(RuntimeEnvironment.getApplication()).saveInPreferencesString("ADMOB_CAMPAIGN_ID", strUrl);
        return Robolectric.buildActivity(CampaignActivity.class).setup().get();
    }

    @Test
    public void loadsTheStoredUrlKeepsLinksInsideAndClosesOnThankYou() {
        String strUrl = "http://127.0.0.1:8080/campaign.html";
        CampaignActivity activity = open(strUrl);
        WebView webView = activity.findViewById(R.id.webView_campaign);
        assertEquals(strUrl, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the client handled the link itself, and the last loaded URL shows it
        // was opened in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/vote.html"));
        assertEquals("http://127.0.0.1:8080/vote.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8080/ThankYou.html");
        assertEquals("Thanks for vote..", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // ShadowLog keeps every Log line, so one message under the tag containing the vote text is
        // enough.
        boolean bHit = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EasyTracker.LOG_TAG)) {
            bHit |= item.msg.contains("Campaign Vote completed");
        }
        assertTrue(bHit);
    }

    @Test
    public void emptyUrlGivesItsToastAndTheCloseButtonCloses() {
        CampaignActivity activity = open("");
        assertEquals("Campaign Url should not blank !", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_close_campaign).performClick();
        assertTrue(activity.isFinishing());
    }
}
