/*
 * Shows a privacy policy page in a full-screen, non-cancelable dialog that holds a WebView, a
 * progress bar and an accept button. showPrivacyPolicyDialog first closes any earlier dialog and
 * resets the visited-URL list to the starting URL. It then wires the WebView so each followed link
 * is recorded and loaded in place, with the progress bar marking a load in flight. The back key
 * walks that list on newer Android versions and the WebView's own history on older ones, and
 * accept dismisses the dialog before calling OnAcceptClick.
 */
package com.brabelor.code.privacypolicy;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.R;
import com.brabelor.automation.utils.Utilities;
import com.brabelor.rateus.AnalyticsHelper;

import java.util.ArrayList;

public class PrivacyPolicyDialog {

	/**
	 * Stack of visited URLs used for back navigation; index 0 is the URL the dialog was opened
	 * with.
	 */
	ArrayList<String> alVisitedUrls = new ArrayList<String>();
	public static final String PRIVACY_POLICY = "PRIVACY_POLICY";

	public static String PRIVACY_URL = "";

	public OnAcceptClick onAcceptClick;

	public Dialog privacyPolicyDialog;
	public Context mContext;
	public Utilities mUtilities;
	public ProgressDialog progressDialog;

	Activity activity;

	public PrivacyPolicyDialog(Context mContext, Activity activity,
			OnAcceptClick onAcceptClick) {
		this.mContext = mContext;
		this.activity = activity;
		this.onAcceptClick = onAcceptClick;
		mUtilities = new Utilities(this.mContext);
	}

	public void hidePrivacyPolicyDialog() {
		if (privacyPolicyDialog != null && privacyPolicyDialog.isShowing()) {
			privacyPolicyDialog.dismiss();
		}
		// The hide event is logged on every call, even when no dialog was showing, including the
		// call made at the start of each show.
		AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy",
				"Privacy Policy Dialogue", "Privacy Policy Dialogue Hide", null);
	}

	public void showPrivacyPolicyDialog(String strUrl) {
		hidePrivacyPolicyDialog();

		// The first entry is the starting URL; history from an earlier dialog is dropped.
		alVisitedUrls.clear();
		alVisitedUrls.add(strUrl);
		 View view =
		 View.inflate(mContext, R.layout.dialog_privacy_policy_google, null);
		privacyPolicyDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);

		privacyPolicyDialog.setContentView(view);

		// With cancel and outside-touch both disabled, the accept button is the only control here
		// that dismisses the dialog.
		privacyPolicyDialog.setCancelable(false);
		privacyPolicyDialog.setCanceledOnTouchOutside(false);

		ProgressBar progressBar = view
				.findViewById(R.id.dialog_pb_wait);
		progressBar.setVisibility(View.VISIBLE);

		 final WebView wvPolicy =
		 view.findViewById(R.id.dialog_wv_privacy);
		Button button = view.findViewById(R.id.dialog_btn_accept);

		wvPolicy.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView webview,
					String strNewUrl) {
				// Remember visited pages for back navigation
				if(!strNewUrl.contains("intro")){
				// URLs containing "intro" are loaded but not recorded, so the back key skips over
				// them.
				alVisitedUrls.add(strNewUrl);
				}
				progressBar.setVisibility(View.VISIBLE);
				// Returning true after loading the URL itself keeps navigation inside this WebView
				// instead of handing the link to another app.
				webview.loadUrl(strNewUrl);
				return true;
			}

			@Override
			public void onLoadResource(WebView webview, String resourceUrl) {
			}

			@Override
			public void onPageFinished(WebView webview, String finishedUrl) {
				// The bar's visibility doubles as a loading flag that the back-key handler checks.
				progressBar.setVisibility(View.GONE);
			}
		});

		wvPolicy.setWebChromeClient(new WebChromeClient());
		wvPolicy.loadUrl(strUrl);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				hidePrivacyPolicyDialog();
				onAcceptClick.onAcceptClicked();
			}
		});

		wvPolicy.getSettings().setJavaScriptEnabled(true);

		privacyPolicyDialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					// Above Marshmallow the dialog keeps its own history in alVisitedUrls. At or
					// below it, the WebView's built-in back stack is used.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						// Load the previously visited page ourselves
						if (progressBar.getVisibility() != View.VISIBLE) {
							// Example: with [start, A, B] and no load running, back loads A and
							// trims the list to [start, A]. loadUrl from app code does not pass
							// through shouldOverrideUrlLoading, so A is not appended again.
							if (alVisitedUrls.size() > 1) {
								progressBar.setVisibility(View.VISIBLE);
								wvPolicy.loadUrl(alVisitedUrls.get(alVisitedUrls
										.size() - 2));
								alVisitedUrls.remove(alVisitedUrls.size() - 1);
							}
						}
					} else {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& wvPolicy.canGoBack()) {
							wvPolicy.goBack();
							return true;
						}

					}
					// The back key is always consumed, so it never closes the dialog, even when
					// there is no earlier page.
					handled = true;
				}

				return handled;
			}
		});

		privacyPolicyDialog.show();
		AnalyticsHelper.getInstance(activity).TrackEvent("Privacy Policy",
				"Privacy Policy Dialogue Show ",
				"Privacy Policy Dialogue Show", null);
	}

	private void showProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	private void hideProgressDialog() {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
