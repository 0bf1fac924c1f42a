/*
 * Builds the About Us page from an EntityAboutUs that initFragment stores in a static field.
 * onCreate copies that entity into the instance, and onCreateView then does one of two things: it
 * inflates the layout and wires the views, or, when no entity reached the instance, it broadcasts
 * a restart and finishes the host. setupViews reads every layout and view ID from the entity, so
 * the layout resource must carry those IDs. Clicks return to onClick, which logs an analytics
 * event and opens a URL or the rate screen, while onStart and onStop bracket analytics screen
 * tracking.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.EntityAboutUs;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.rateus.RateDialog;

/**
 * About Us page of the base screen: the about text, the two logos that open their sites and the
 * feedback entry that opens the rate-us screen. Each part shows only when its entity flag is set.
 */
public class FragmentAboutUS extends Fragment implements View.OnClickListener {
    /**
     * Sent as the event category of every analytics event this screen logs.
     */
    public static final String TAG = "About Us Screen";

    /**
     * Instance copy of the static entity, taken in onCreate; the layout, view IDs, text, colours
     * and URLs all come from it.
     */
    EntityAboutUs mAboutUsEnt;

    /**
     * Set by initFragment before the fragment is created; a null here sends onCreateView down the
     * restart path.
     */
    public static EntityAboutUs aboutUsEnt;

    /**
     * Cast in onAttach, so a host that is not a BaseActivity fails there with ClassCastException.
     */
    BaseActivity activity;

    private ImageView ivBrabelor;
    private ImageView ivClient;
    private TextView tvFeedback;

    /**
     * Must run before the fragment reaches onCreate, or onCreateView takes the restart path; the
     * static value stays set for later instances as well.
     */
    public static void initFragment(EntityAboutUs aboutUsEnt) {
        FragmentAboutUS.aboutUsEnt = aboutUsEnt;
    }

    /**
     * Skipped while activity is still null, before onAttach; the action string is sent as both
     * action and label.
     */
    public void setAnalyticsData(String strAction) {
        if (activity != null)
            AnalyticsHelper.getInstance(activity).TrackEvent(TAG, strAction, strAction,
                    null);
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = (BaseActivity) act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null static leaves mAboutUsEnt null, which onCreateView treats as a lost entity.
        if (aboutUsEnt != null)
            mAboutUsEnt = aboutUsEnt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflatedView = null;

        if (mAboutUsEnt != null) {
            inflatedView = inflater.inflate(mAboutUsEnt.fragment_about_us,
                    container, false);
            setupViews(inflatedView);
            activity.hideAdView(false);
        } else {
            // Entity was lost (e.g. process restart), ask the app to restart
            Intent intent = new Intent(getActivity().getApplicationContext()
                    .getPackageName()
                    + ".RESTART_APP");
            activity.sendBroadcast(intent);
            activity.removeNotification();
            activity.setResult(5);
            activity.finish();
            // The default Fragment implementation returns null, so no view is shown while the host
            // finishes.
            inflatedView = super.onCreateView(inflater, container,
                    savedInstanceState);
        }
        return inflatedView;
    }

    private void setupViews(View inflatedView) {
        TextView tvText = inflatedView
                .findViewById(mAboutUsEnt.about_tv_text);
        tvText.setText(mAboutUsEnt.textAboutUs);
        // -1 is treated as no colour set, leaving the layout's own text colour.
        if (mAboutUsEnt.iColorAboutText != -1)
            tvText.setTextColor(mAboutUsEnt.iColorAboutText);

        ivBrabelor = inflatedView
                .findViewById(mAboutUsEnt.about_iv_brabelor);
        ivClient = inflatedView
                .findViewById(mAboutUsEnt.about_iv_client);
        tvFeedback = inflatedView
                .findViewById(mAboutUsEnt.about_tv_feedback);

        // GONE rather than INVISIBLE, so a hidden part gives up its space in the layout.
        ivBrabelor.setVisibility(mAboutUsEnt.bBrabelorRequired ? View.VISIBLE : View.GONE);
        ivClient.setVisibility(mAboutUsEnt.bClientRequired ? View.VISIBLE : View.GONE);
        tvFeedback.setVisibility(mAboutUsEnt.bFeedbackRequired ? View.VISIBLE : View.GONE);

        ivBrabelor.setOnClickListener(this);
        ivClient.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by reference against the fields set in setupViews.
        if (view == ivBrabelor) {
            setAnalyticsData("Brabelor Logo Clicked");
            openUrl(mAboutUsEnt.about_brabelor_url);
        } else if (view == ivClient) {
            setAnalyticsData("Client Logo Clicked");
            openUrl(mAboutUsEnt.about_client_url);
        } else if (view == tvFeedback) {
            setAnalyticsData("Feedback Clicked");
            // RateDialog tints its texts with COLOR and hands ANALYTICS on to the feedback form.
            Intent intent = new Intent(activity, RateDialog.class);
            intent.putExtra(RateDialog.COLOR, mAboutUsEnt.iColorToolbar);
            intent.putExtra(RateDialog.ANALYTICS, AppConstants.Google_Analytics_ID);
            startActivity(intent);
        }
    }

    private void openUrl(String strUrl) {
        // If no installed app handles ACTION_VIEW for the parsed URL, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop under the same screen name, so the two strings must stay equal.
        AnalyticsHelper.getInstance(getActivity()).onStart(
                AppConstants.Google_Analytics_ID, "About Us");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(getActivity()).onStop("About Us");
        super.onStop();
    }
}
