/*
 * Shows a campaign voting page in a WebView, reads its address from stored preferences, and logs
 * each step through AnalyticsHelper. In-page navigation stays inside the WebView until a URL
 * containing "thankyou" in any letter case arrives, which closes the screen as a completed vote.
 * While the screen is open, the static BaseActivity.isCampaignRunning flag is true. Closing
 * through back, the close button or a completed vote clears that flag and sets bShowAds before
 * finishing.
 */
package com.brabelor.code.campaign;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.R;
import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;

public class CampaignActivity extends AppCompatActivity implements View.OnClickListener {

	public static final Class TAG = CampaignActivity.class;
	private WebView webView;
	private ImageView ivClosebtn;
	String webURL;
	Utilities mUtilities;

	SetOnCampaign setOnCampaign;

	ProgressDialog progressDialog;

	public void setAnalyticsData(String label) {

		// The same text is passed as both action and label under the "Campaign Vote" category.
		AnalyticsHelper.getInstance(this).TrackEvent("Campaign Vote", label, label, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campaign);
		setAnalyticsData("Page Opened");
		BaseActivity.isCampaignRunning = true;
		initUI();
	}

	private void initUI() {
		mUtilities = new Utilities(this);
		// The page address is stored under ADMOB_CAMPAIGN_ID, and the AppConstants value is passed
		// as the default.
		webURL = mUtilities.getFromPreferencesString("ADMOB_CAMPAIGN_ID", AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID);

		webView = findViewById(R.id.webView_campaign);
		ivClosebtn = findViewById(R.id.iv_close_campaign);
		ivClosebtn.setOnClickListener(this);
		
		loadCampaign();
	}

	private void loadCampaign() {

		if (webURL != null && !webURL.equals("")) {
			// Shown only when a page loads, so onPageFinished hides it.
			showProgressDialog();
			webView.loadUrl(webURL);
			setAnalyticsData("Url Opened : " + webURL);
		} else {
			// With no address nothing is loaded and no dialog is shown, but the WebView clients
			// below are still installed.
			Toast.makeText(this, "Campaign Url should not blank !", Toast.LENGTH_SHORT).show();
			setAnalyticsData("Campaign Url should not blank !");
		}

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// A URL containing "ThankYou" marks a completed vote
				if (url.toLowerCase().contains("ThankYou".toLowerCase())) {
					Toast.makeText(CampaignActivity.this, "Thanks for vote..", Toast.LENGTH_SHORT).show();
					onBackPressed();
					setAnalyticsData("Campaign Vote completed");

				} else {

					view.loadUrl(url);
					setAnalyticsData("Url Opened : " + url);

				}
				// Returning true stops the WebView from handling the URL itself, so the else
				// branch loads it explicitly in order to log it. For example, a link ending in
				// /thankyou closes the screen, while one ending in /step2 loads in place.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgressDialog();
			}
		});

		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);

	}

	private void showProgressDialog() {
		// Any dialog still showing is dismissed before a new one replaces it, so at most one is on
		// screen.
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.show();

	}

	private void hideProgressDialog() {
		// After the first dismissal the field is null. Later onPageFinished calls from in-page
		// navigation, which shows no new dialog, throw on isShowing and are absorbed by the catch.
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.iv_close_campaign:
			onBackPressed();
			// onBackPressed has already logged "Voting Page Closed", so a close tap records both
			// events.
			com.brabelor.rateus.AnalyticsHelper.getInstance(this).TrackEvent("Campaign Closed", "Campaign Closed Click",
					"Campaign Closed", null);

			break;
		}
	}

	@Override
	public void onBackPressed() {

		setAnalyticsData("Voting Page Closed");

		BaseActivity.bShowAds = true;
		BaseActivity.isCampaignRunning = false;

		finish();
	}

	public interface SetOnCampaign {
		public void onCampaignClose();
	}

	public void setOncampaignListener(SetOnCampaign setOnCampaign) {
		this.setOnCampaign = setOnCampaign;
	}
}
