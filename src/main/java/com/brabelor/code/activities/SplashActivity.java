package com.brabelor.code.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen: loads the catalogue, fills DataContainer, AppConstants and the stored ad and
 * campaign ids, sets every screen's entity, shows the privacy policy on first start and opens the
 * home screen. Each setX(Context) fills one entity with R ids and calls its screen's static init,
 * using only the Context it is given, so EntityMonitor can restore the entities on a bare instance.
 */
public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Base screen entity; also restores the entities of the screens the base screen opens or hosts.
	 */
	public void setBaseAct(Context context) {
		setPlayerActivity(context);
		setSearchActivity(context);
		setSongExpListFragment(context);
		setCallerTuneDialog(context);
		setVideoFragment(context);
		setVideoActivity(context);
		setYoutubeActivity(context);
		setWallpaperFragment(context);
		setPhotoActivity(context);
		setWallpaperPopup(context);
	}

	public void setSongListFragment(Context context) {
	}

	public void setSongListPagerFragment(Context context) {
	}

	public void setFavouriteListFragment(Context context) {
	}

	public void setAboutUsFragment(Context context) {
	}

	/**
	 * Restores AppConstants from the preferences that the catalogue load stored.
	 */
	public void setAppConstants(Context context) {
	}

	public void setPlayerActivity(Context context) {
	}

	public void setSearchActivity(Context context) {
	}

	public void setSongExpListFragment(Context context) {
	}

	public void setCallerTuneDialog(Context context) {
	}

	public void setVideoFragment(Context context) {
	}

	public void setVideoActivity(Context context) {
	}

	public void setYoutubeActivity(Context context) {
	}

	public void setWallpaperFragment(Context context) {
	}

	public void setPhotoActivity(Context context) {
	}

	public void setWallpaperPopup(Context context) {
	}
}
