/*
 * Collects a feedback form and hands it to an email app. onCreate reads the launch extras, builds
 * the toolbar and wires the views. Listeners keep three star ratings and a priority as strings,
 * and Submit folds them with the typed comments into one plain-text message sent via ACTION_SEND.
 * Text, hint, toolbar and button colors all come from the COLOR extra. Screen starts, stops and
 * button presses are reported through the shared AnalyticsHelper, using the id in ANALYTICS_ID
 * that RateDialog sets.
 */
package com.brabelor.rateus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

public class Feedback extends AppCompatActivity implements View.OnClickListener {
	public static String COLOR ="COLOR";
	private RatingBar rbDesign;
	private TextView tvTitleDesign;
	private TextView tvDesign;
	private RatingBar rbContent;
	private TextView tvTitleContent;
	private TextView tvContent;
	private RatingBar rbTechnical;
	private TextView tvTitleTechnical;
	private TextView tvTechnical;
	private RadioButton rbHigh;
	private RadioButton rbMedium;
	private RadioButton rbLow;
	private TextView tvPriority;
	private TextView tvHigh;
	private TextView tvMedium;
	private TextView tvLow;
	private EditText etComments;
	private Button btnSubmit;
	/**
	 * Each rating stays "0" until its bar reports a change, then holds String.valueOf of the float
	 * rating, e.g. 4 stars gives "4.0", so the message reads "Design : 4.0 Stars".
	 */
	private String strDesignValue = "0";
	private String strContentValue = "0";
	private String strTechnicalValue = "0";
	/**
	 * Used in the message when no priority button has been tapped.
	 */
	private String strPriority = "Low";
	private String strEmailId = "feedback@example.com";
	private String strAppName = "";
	private String strTitle="";
	int iColor;
	/**
	 * Static so RateDialog can write it before launching this screen; it is read in onStart here
	 * and in RateDialog.
	 */
	public static String ANALYTICS_ID="";
	private TextView tvToolbarTitle;
	public Typeface typeface;

	public void setAnalyticsData(String strLabel) {
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.TrackEvent("Feedback Screen", strLabel, strLabel, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			strAppName = bundle.getString("Appname");
			strTitle = bundle.getString("FeedbackString");
			// getInt yields 0 when COLOR is absent, and every themed view below uses this value.
			iColor = bundle.getInt(COLOR);
		}
		// Whatever the extras held, both strings end up as the application label, which feeds the
		// toolbar title and the email subject.
		strTitle = strAppName = getString(getApplicationInfo().labelRes);
		setupActionBar();
		setUpViews();
		
	}

	private void setUpViews() {
		rbDesign = findViewById(R.id.xratingBarDesign);
		tvTitleDesign = findViewById(R.id.xtxtvwSubtitleDesign);
		tvTitleDesign.setTextColor(iColor);
		tvDesign = findViewById(R.id.xtxtvwDesign);
		tvDesign.setTextColor(iColor);

		rbContent = findViewById(R.id.xratingBarContent);
		tvTitleContent = findViewById(R.id.xtxtvwSubtitleContent);
		tvTitleContent.setTextColor(iColor);
		tvContent = findViewById(R.id.xtxtvwContent);
		tvContent.setTextColor(iColor);
		
		rbTechnical = findViewById(R.id.xratingBarTechnical);
		tvTitleTechnical = findViewById(R.id.xtxtvwSubtitleTechnical);
		tvTitleTechnical.setTextColor(iColor);
		tvTechnical = findViewById(R.id.xtxtvwTechnical);
		tvTechnical.setTextColor(iColor);
		
		tvPriority = findViewById(R.id.xtxtvwPriority);
		tvPriority.setTextColor(iColor);
		tvHigh = findViewById(R.id.xtxtvwHigh);
		tvHigh.setTextColor(iColor);
		tvMedium = findViewById(R.id.xtxtvwMedium);
		tvMedium.setTextColor(iColor);
		tvLow = findViewById(R.id.xtxtvwLow);
		tvLow.setTextColor(iColor);
		
		rbHigh=findViewById(R.id.xradiobtnHigh);
		rbMedium=findViewById(R.id.xradiobtnMedium);
		rbLow=findViewById(R.id.xradiobtnLow);
		// All three radio buttons route through this activity's onClick to onRadioButtonClicked.
		rbHigh.setOnClickListener(this);
		rbMedium.setOnClickListener(this);
		rbLow.setOnClickListener(this);

		tvToolbarTitle = findViewById(R.id.xtxtvwTitle);
		tvToolbarTitle.setText(strTitle);
		tvToolbarTitle.setTextColor(Color.WHITE);

		etComments = findViewById(R.id.xedtxtComments);
		etComments.setTextColor(iColor);
		etComments.setHintTextColor(iColor);
		btnSubmit = findViewById(R.id.xbtnSubmit);
		btnSubmit.setBackgroundColor(iColor);
		setRatingBarListeners();

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setAnalyticsData("Submit Feedback Button Clicked");
				String feedbackMessage = "Share your experience \n 1. Design : "
						+ strDesignValue
						+ " Stars \n 2. Content : "
						+ strContentValue
						+ " Stars \n 3. Technical : "
						+ strTechnicalValue
						+ " Stars\n \nPriority : "
						+ strPriority
						+ "\n \nComments : " + etComments.getText().toString();
				// The full message is also sent as the event's action and label.
				setAnalyticsData("Feedback : " + feedbackMessage);
				try {
					final Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					// EXTRA_EMAIL takes an array of recipients; here it holds only strEmailId.
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { strEmailId });
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"Android : " + strAppName + " Feedback");
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							feedbackMessage);
					// With no app able to handle ACTION_SEND this throws, and the catch only
					// prints the stack trace, so the tap has no visible effect.
					startActivity(emailIntent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	void setupActionBar() {
		Toolbar toolbar = findViewById(R.id.xtoolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackgroundColor(iColor);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar's up arrow, enabled in setupActionBar, finishes this screen and returns to
		// the one that started it.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Keeps the three buttons mutually exclusive by hand: a tap that leaves a button checked
	 * clears the other two and records its priority. Tapping Medium after High, for example,
	 * unchecks High and sets strPriority to "Medium"; a click from any other view changes nothing.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		// Check which radio button was clicked
		if (view.getId() == R.id.xradiobtnHigh) {
			if (checked) {
				rbLow.setChecked(false);
				rbMedium.setChecked(false);
				strPriority = "High";
			}
		} 
		else if (view.getId() == R.id.xradiobtnMedium) {
			if (checked) {
				rbLow.setChecked(false);
				rbHigh.setChecked(false);
				strPriority = "Medium";}
		}
		else if (view.getId() == R.id.xradiobtnLow) {
			if (checked) {
				rbHigh.setChecked(false);
				rbMedium.setChecked(false);
				strPriority = "Low";
			}
		}
	}

	private void setRatingBarListeners() {
		rbDesign.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						strDesignValue = String.valueOf(ratingBar.getRating());
					}
				});
		rbContent.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						strContentValue = String.valueOf(ratingBar.getRating());
					}
				});
		rbTechnical.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						strTechnicalValue = String.valueOf(ratingBar.getRating());
					}
				});
	}

	@Override
	public void onClick(View v) {
		onRadioButtonClicked(v);
	}
	@Override
	public void onStart() {
		// super.onStart comes first, so the start hit follows the screen's own start; the helper
		// keeps its shared instance and swaps in this activity's application context.
		super.onStart();
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.onStart(ANALYTICS_ID, "Feedback Form");
	}

	@Override
	public void onStop() {
		// The stop hit is sent before super.onStop.
		AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance(this);
		analyticsHelper.onStop("Feedback Form");
		super.onStop();
	}
}
