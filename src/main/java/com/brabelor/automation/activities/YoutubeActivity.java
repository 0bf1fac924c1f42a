/*
 * Plays a single YouTube video, given by id, inside a YouTubePlayerFragment. The layout and
 * fragment id come from a static YoutubeEntity set through initActivity. Without it, the activity
 * broadcasts a restart action named after the package and finishes. onCreate reads and trims the
 * VIDEO_ID extra and then starts asynchronous player initialisation with this activity as the
 * listener. On success the video is loaded, and on failure a recoverable error dialog or a toast
 * is shown.
 */
package com.brabelor.automation.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.brabelor.automation.entities.classes.YoutubeEntity;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.Utilities;

public class YoutubeActivity extends AppCompatActivity	implements YouTubePlayer.OnInitializedListener {
	
	public static YoutubeEntity	ytubeentity;
	Utilities					utilities;
	String strVideoID="";

	public static void initActivity(YoutubeEntity ytubeentity) {
		YoutubeActivity.ytubeentity = ytubeentity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (ytubeentity == null) {
			// Entity was lost (e.g. process restart): ask the app to restart
			sendBroadcast(new Intent(getApplicationContext().getPackageName() + ".RESTART_APP"));
			finish();
			return;
		}
		setContentView(ytubeentity.activity_youtube_deshdoot);
		utilities = new Utilities(this);

		// Clears the shared ads flag of BaseActivity, and nothing here sets it back.
		BaseActivity.bShowAds = false;

		setStatusBar();
		
		try {
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				strVideoID = bundle.getString("VIDEO_ID");
				if (strVideoID != null) {
					strVideoID = strVideoID.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		initPlayer();
	}
	
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setStatusBar() {
		// The flag lets the window draw the system bar backgrounds, and it exists only from
		// Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the home button, acts as a back press.
		this.onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	void initPlayer() {
		// The fragment is looked up by the id from the entity, and initialisation is skipped when
		// it is not in the layout.
		YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(ytubeentity.youtube_fragment);
		if (youTubePlayerFragment != null) {
			youTubePlayerFragment.initialize(AppConstants.Google_API_KEY, this);
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// When the player restored its earlier state, the video is not loaded again.
		if (!wasRestored) {
			try {
				player.loadVideo(strVideoID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		if (result.isUserRecoverableError()) {
			// Request code 1 is used for the dialog that lets the user resolve the error.
			result.getErrorDialog(this, 1)
					.show();
		} else {
			Toast.makeText(this, "Error Occured", Toast.LENGTH_LONG).show();
		}

	}

}
