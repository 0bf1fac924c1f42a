/*
 * Shows a rating prompt with three smiley rows. Poor and Average both open Feedback with this
 * screen's color and title strings. Good opens the app's store details page in a viewer app.
 * onCreate must run before any click: it stores the color from the COLOR extra and copies the
 * ANALYTICS extra into Feedback.ANALYTICS_ID. Both screens later use that id when they report
 * starts and stops.
 */
package com.brabelor.rateus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog extends Activity implements View.OnClickListener {
	public static String COLOR="COLOR";
	public static String ANALYTICS="ANALYTICS";
	int color;
	String strPackageName = "";
	private TextView tvPoor;
	private TextView tvMedium;
	private TextView tvGood;
	private TextView tvTitle;
	private TextView tvRateUs;
	private LinearLayout llPoor, llMedium, llGood;
	String strAppName = "", strTitle = "";

	public void setAnalyticsData(String labelData) {
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.TrackEvent("Rate Us Screen", labelData, labelData, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_us_dialog);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			strPackageName = bundle.getString("packagename");
			strAppName = bundle.getString("Appname");
			strTitle = bundle.getString("FeedbackString");
			color = bundle.getInt(COLOR);
			// getString gives null if the bundle lacks this key, and the value replaces the shared
			// id for both screens.
			Feedback.ANALYTICS_ID =bundle.getString(ANALYTICS);
		}
		// Extras are overridden here: both titles become the application label, and the package
		// name becomes the running app's own package, so the store page always targets the host
		// app.
		strAppName = strTitle = getString(getApplicationInfo().labelRes);
		strPackageName = getApplicationContext().getPackageName();

		setUpViews();
	}

	private void setUpViews() {
		tvTitle = findViewById(R.id.xtxvwTitle);
		tvTitle.setTextColor(color);

		tvPoor = findViewById(R.id.xtxtvwPoor);
		tvPoor.setTextColor(color);
		tvMedium = findViewById(R.id.xtxtvwMedium);
		tvMedium.setTextColor(color);
		tvGood = findViewById(R.id.xtxtvwGood);
		tvGood.setTextColor(color);
		tvRateUs = findViewById(R.id.xtxvwRateus);
		tvRateUs.setTextColor(color);
		llPoor = findViewById(R.id.xlinlayPoor);
		llMedium = findViewById(R.id.xlinlayMedium);
		llGood = findViewById(R.id.xlinlayGood);
		llPoor.setOnClickListener(this);
		llMedium.setOnClickListener(this);
		llGood.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity against the three rows registered in setUpViews.
		if (v == llPoor) {
			setAnalyticsData("Poor Smiley clicked");
				Intent intent = new Intent(RateDialog.this, Feedback.class);
				intent.putExtra(Feedback.COLOR, color);
				intent.putExtra("Appname", strAppName);
				intent.putExtra("FeedbackString", strTitle);
				startActivity(intent);
		} else if (v == llMedium) {
			setAnalyticsData("Average Smiley clicked");
				Intent intent = new Intent(RateDialog.this, Feedback.class);
				intent.putExtra(Feedback.COLOR, color);
				intent.putExtra("Appname", strAppName);
				intent.putExtra("FeedbackString", strTitle);
				startActivity(intent);
		} else if (v == llGood) {
			setAnalyticsData("Good Smiley clicked");
			try {
				// The URL is the store details address with id= followed by the package name; for
				// a package a.b it ends in id=a.b.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ strPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ strPackageName)));
			}
		}
	}
	
	@Override
	public void onStart() {
		// Runs after super.onStart, so the start hit follows the screen's own start.
		super.onStart();
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.onStart(Feedback.ANALYTICS_ID, "Rate Us Screen");
	}

	@Override
	public void onStop() {
		// The stop hit is sent before super.onStop, mirroring onStart.
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.onStop("Rate Us Screen");
		super.onStop();
	}
}
