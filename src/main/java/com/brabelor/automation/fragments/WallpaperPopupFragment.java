/*
 * Shows a dialog with a pager of wallpapers that moves to the next page on a timer and remembers
 * the last shown page in preferences. Layout and view ids come from a WallpaperPopupEnt handed
 * over statically through initFragment before the fragment is created. If that entity is missing,
 * the fragment broadcasts a restart and finishes the host activity. Each page selection saves the
 * index and reschedules the advance through the shared Handler, and onDestroyView cancels it.
 * Dismissing the dialog notifies the host BaseActivity.
 */
package com.brabelor.automation.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.brabelor.automation.activities.BaseActivity;
import com.brabelor.automation.entities.classes.WallpaperPopupEnt;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;
import com.brabelor.automation.helpers.network.PicassoHelper;
import com.brabelor.automation.utils.AppConstants;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;

import java.util.ArrayList;

/**
 * Wallpaper Popup Fragment
 */
public class WallpaperPopupFragment extends DialogFragment implements ViewPager.OnPageChangeListener{

	public static final String TAG = "WallpaperPopupFragment";

	/**
	 * Set in setupViews and driven by nextItemRunnable, the close icon and page taps.
	 */
	ViewPager vpWallpaper;

	/**
	 * Stays null when the arguments lack the wallpaper list key; the adapter then reports zero
	 * pages and no timer is started.
	 */
	ArrayList<WallpapersCls> alWallpaper;

	WallpaperPopupPagerAdapter wallpaperPopupPagerAdapter;

	/**
	 * The host, cast to BaseActivity in onAttach and again in onCreate, so a host of any other
	 * Activity type throws ClassCastException.
	 */
	BaseActivity activity;
	private Utilities mUtilities;
	/** Holds the object for accessing the resources */
	private WallpaperPopupEnt mWallpaperPopupEnt;
	/** Holds the object for accessing the resources */
	private static WallpaperPopupEnt wallpaperPopupEnt;
	/** Holds the index of the wallpaper pagers */
	int index = 0;

	/**
	 * static init fragment method to be called to init the fragment entity
	 *
	 * @param wallpaperPopupEnt
	 */
	public static void initFragment(WallpaperPopupEnt wallpaperPopupEnt) {
		// The static field is shared by every instance, so each new fragment picks up whatever
		// entity was set last; it must be set before onCreate runs.
		WallpaperPopupFragment.wallpaperPopupEnt = wallpaperPopupEnt;
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Activity activity = null;

		// For a context that is not an Activity, the local stays null and the field becomes null,
		// which the null check in onDismiss allows for.
		if (context instanceof Activity)
			activity =(Activity) context;

		this.activity = (BaseActivity) activity;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (BaseActivity) getActivity();
		mUtilities = new Utilities(getActivity());
		// Copies the static entity into the instance, so a later initFragment call does not change
		// a fragment that is already created.
		if (wallpaperPopupEnt != null) {
			mWallpaperPopupEnt = wallpaperPopupEnt;
		}
		if (mWallpaperPopupEnt == null) {
			mWallpaperPopupEnt = wallpaperPopupEnt;
		}
	}

	/**
	 * Writes nothing to outState; the page index survives through preferences instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = null;
		// Without the entity no layout or view id is known, so the popup cannot be built.
		if (mWallpaperPopupEnt != null) {
			view = inflater.inflate(
					mWallpaperPopupEnt.res_layout_wallpaper_popup_screen,
					container, false);
			if (getArguments().containsKey("com.brabelor.musiclib.WALLPAPER_LIST"))
				alWallpaper = getArguments().getParcelableArrayList("com.brabelor.musiclib.WALLPAPER_LIST");
			if (alWallpaper != null) {
				MyLog.e(TAG,"getArguments alWallpaper = "+alWallpaper.size());
				// Restores the last saved page; a stale index such as 7 with only 5 wallpapers
				// falls back to 0.
				index = mUtilities.getFromPreferencesInt("WALLPAPER_POPUP_INDEX",0);
				if (index >= alWallpaper.size())
					index = 0;
			}
		} else {
			// Resource entity is missing: ask the app to restart and close this screen
			Intent intent = new Intent(getActivity().getApplicationContext()
					.getPackageName() + ".RESTART_APP");
			// The restart action is the package name plus ".RESTART_APP"; the activity then
			// finishes with result code 5.
			activity.sendBroadcast(intent);
			activity.removeNotification();
			activity.setResult(5);
			activity.finish();
			view = super.onCreateView(inflater, container,
					savedInstanceState);
		}
		return view;
	}

	/**
	 * Sets up views
	 *
	 * @param view
	 */
	private void setupViews(View view) {
		ImageView ivClose = view.findViewById(mWallpaperPopupEnt.res_id_iv_close);
		vpWallpaper = view.findViewById(mWallpaperPopupEnt.res_id_vp_wallpaper);
		vpWallpaper.addOnPageChangeListener(this);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalyticsHelper.getInstance(getActivity()).TrackEvent(
						"Wallpaper Popup",
						"Wallpaper Popup Close Icon Clicked", "Wallpaper Popup Close Icon Clicked", 0L);
				dismiss();
			}
		});
		if (alWallpaper != null) {
			// Keeps one page on each side of the current one alive.
			vpWallpaper.setOffscreenPageLimit(1);
			wallpaperPopupPagerAdapter = new WallpaperPopupPagerAdapter();
			vpWallpaper.setAdapter(wallpaperPopupPagerAdapter);
			vpWallpaper.setCurrentItem(index, true);
			// Starts the timer even if no page-change callback fires here; removeCallbacks in
			// showNextItem keeps at most one advance pending.
			showNextItem();
		}
	}
	/**
	 * Advances one page and wraps to 0 past the end; with 3 wallpapers and index 2, index becomes
	 * 3 and the pager goes to 0. onPageSelected then stores the real index and posts the next run,
	 * which keeps the cycle going.
	 */
	Runnable nextItemRunnable = new Runnable() {
		@Override
		public void run() {
			index++;
			if (index < alWallpaper.size())
				vpWallpaper.setCurrentItem(index, true);
			else vpWallpaper.setCurrentItem(0, true);
		}
	};

	/** Holds the pending advance, so that it can still be removed once the pager is detached */
	Handler handler = new Handler();

	/**
	 * The constant is in seconds; a value of 5 gives a 5000 ms delay.
	 */
	void showNextItem() {
		handler.removeCallbacks(nextItemRunnable);
		handler.postDelayed(nextItemRunnable, AppConstants.WALLPAPER_POPUP_PAGE_SWIPE_TIME * 1000);
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature has to come before the dialog gets its content view, which onCreateDialog
		// precedes.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return dialog;
	}



	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (activity != null)
			activity.onWallpaperPopupDismissed();
	}

	@Override
	public void onDestroyView() {
		// Removes the pending advance, so a closed popup no longer moves on and saves its page.
		handler.removeCallbacks(nextItemRunnable);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with onStop, so each visible period is reported as one screen start and one stop.
		AnalyticsHelper.getInstance(getActivity()).onStart(
				AppConstants.Google_Analytics_ID,
				"Wallpaper Popup");
	}

	@Override
	public void onStop() {
		AnalyticsHelper.getInstance(getActivity()).onStop(
				"Wallpaper Popup");
		super.onStop();
	}

	/**
	 * Builds page views on demand from the outer list and the resource entity.
	 */
	public class WallpaperPopupPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return alWallpaper != null ? alWallpaper.size(): 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own view, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(activity).inflate(mWallpaperPopupEnt.res_layout_wallpaper_popup_pager_item, container, false);
			ImageView ivWallpaperItem = view.findViewById(mWallpaperPopupEnt.res_id_iv_wallpaper_item);
			String strWLink = alWallpaper.get(position).getStrWLink();
			MyLog.e(TAG, "WallpaperPopupFragment iPosition="+position+", url="+strWLink);
			// A null or empty link leaves the image as the layout defines it, with no load.
			if (strWLink != null && !strWLink.equalsIgnoreCase("")) {
				PicassoHelper picassoHelper = new PicassoHelper(
						activity, ivWallpaperItem, strWLink,
						mWallpaperPopupEnt.res_drawable_app_icon);
				picassoHelper
						.setStatusListener(new PicassoHelper.StatusListener() {
							@Override
							public void onSuccess(ImageView imageView) {
							}

							@Override
							public void onError(ImageView imageView) {
								// A failed load is reported to the user only when the device is
								// offline.
								if (!mUtilities.isOnline()) {
									mUtilities.showToast(AppConstants.NetworkNotAvailable);
								}
							}
						});
				picassoHelper.apply();
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a page advances the same way the timer does, wrapping to 0 after the
					// last page.
					index++;
					if (index < alWallpaper.size())
						vpWallpaper.setCurrentItem(index, true);
					else
						vpWallpaper.setCurrentItem(0, true);
					AnalyticsHelper.getInstance(getActivity())
							.TrackEvent(
									"Wallpaper Popup",
									"Wallpaper Popup Pager Item Clicked",
									"Wallpaper Popup Pager Item Clicked",
									0L);
				}
			});
			container.addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// The parameter shadows the field, hence this.index. Saving the index lets the next popup
		// resume here, and rescheduling restarts the countdown after a manual swipe.
		this.index = index;
		mUtilities.saveInPreferencesInt("WALLPAPER_POPUP_INDEX",this.index);
		showNextItem();
		AnalyticsHelper.getInstance(getActivity())
				.TrackEvent(
						"Wallpaper Popup",
						"Wallpaper Popup Pager Swiped",
						"Wallpaper Popup Pager Swiped",
						0L);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
