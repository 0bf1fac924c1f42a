/*
 * Robolectric test of PrivacyPolicyDialog shown over a plain Activity. The policy URL loads in the
 * dialog's WebView, and a tapped link loads in that same WebView. Back returns to the policy while
 * the dialog stays open, and Accept dismisses it and calls the OnAcceptClick callback.
 */
package com.brabelor.code.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void linkStaysInsideBackReturnsToThePolicyAndAcceptCallsBack() {
        String strPolicy = "http://127.0.0.1:8080/privacy.html";
        String strLink = "http://127.0.0.1:8080/terms.html";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the test reads, since a
        // captured local must be effectively final.
        final boolean[] bAccepted = {false};
        PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(activity, activity,
                new OnAcceptClick() {
                    @Override
                    public void onAcceptClicked() {
                        bAccepted[0] = true;
                    }
                });
        policyDialog.showPrivacyPolicyDialog(strPolicy);
        WebView wvPolicy = policyDialog.privacyPolicyDialog.findViewById(R.id.dialog_wv_privacy);
        ShadowWebView shadowWebView = shadowOf(wvPolicy);
        assertEquals(strPolicy, shadowWebView.getLastLoadedUrl());

        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(wvPolicy, strLink));
        assertEquals(strLink, shadowWebView.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the finished page is reported by hand before
        // Back is pressed.
        shadowWebView.getWebViewClient().onPageFinished(wvPolicy, strLink);

        policyDialog.privacyPolicyDialog.dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back must reload the policy URL rather than close the dialog, which is checked as still
        // showing.
        assertEquals(strPolicy, shadowWebView.getLastLoadedUrl());
        assertTrue(policyDialog.privacyPolicyDialog.isShowing());

        policyDialog.privacyPolicyDialog.findViewById(R.id.dialog_btn_accept).performClick();
        assertFalse(policyDialog.privacyPolicyDialog.isShowing());
        assertTrue(bAccepted[0]);
    }
}
