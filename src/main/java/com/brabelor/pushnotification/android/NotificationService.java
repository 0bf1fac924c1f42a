/*
 * Runs a loop on a Handler that checks every 200 ms whether the app is still in use, meaning
 * BaseActivity's media player is playing or some running task has a base activity from this
 * package. When neither holds, it cancels the notification with NOTIFICATION_ID and sets the
 * BASE_OPENED preference to false. onStartCommand uses the Handler made in onCreate to drop any
 * pending check and schedule a new one, and onDestroy clears pending checks. Bound clients get a
 * NoteBinder exposing the service instance.
 */
package com.brabelor.pushnotification.android;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.brabelor.automation.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationService extends Service {
	@SuppressWarnings("hiding")
	Date uniqueID;
	public static int NOTIFICATION_ID = 888;
	@SuppressWarnings("hiding")
	Context con;
	private final IBinder mBinder = new NoteBinder(this);

	private NotificationManager mNM;

	public NotificationService() {
		super();
	}

	/**
	 * PutPreferences reads preferences through con, which only this constructor sets.
	 */
	public NotificationService(Context con) {
		this.con = con;
	}

	public class NoteBinder extends Binder {
		public final Service service;

		public NoteBinder(Service service) {
			this.service = service;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// The service's one Handler drops the step still pending from an earlier start, so repeated
		// starts keep a single polling loop.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				appRunner();
			}
		}, 200);

		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again and restarts polling.
		return START_STICKY;
	}

	Handler handler;

	public void PutPreferences(String ID, boolean data) {
		SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		edit.putBoolean(ID, data);
		edit.commit();
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		// Created in onCreate, which runs on the main thread, so every appRunner step runs on the
		// main looper.
		handler = new Handler();
	}

	/**
	 * Polls every 200 ms and cancels the notification once the app is
	 * neither running nor playing media.
	 */
	private void appRunner() {
		try {
			bIsAppRunning = false;

			// Playing media counts as the app being in use even when none of its tasks is running.
			if (BaseActivity.mediaPlayer != null && BaseActivity.mediaPlayer.isPlaying()) {
				bIsAppRunning = true;
			}

			// The playing check is read before isApplicationRunning, which clears the same field.
			if (bIsAppRunning || isApplicationRunning()) {
			} else {

				mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				mNM.cancel(NOTIFICATION_ID);

				removePreferences();
			}

			// The loop reschedules itself every 200 ms, even after cancelling. It stops when the
			// service is destroyed or if an exception skips this step.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					appRunner();
				}
			}, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isApplicationRunning() {
		bIsAppRunning = false;
		try {
			String packageName = getApplicationInfo().packageName;
			List<ActivityManager.RunningTaskInfo> taskList = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
			if (taskList == null) {
				return false;
			} else {
				int i;
				// Every task is scanned without breaking early; any base activity whose package
				// matches this one, ignoring case, sets the flag.
				for (i = 0; i < taskList.size(); i++) {
					if (taskList.get(i).baseActivity.getPackageName().equalsIgnoreCase(packageName)) {
						bIsAppRunning = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bIsAppRunning;
	}

	protected void removePreferences() {
		try {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			SharedPreferences.Editor editor = sharedPref.edit();
			// Only BASE_OPENED is changed; commit writes it synchronously.
			editor.putBoolean("BASE_OPENED", false);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Shared static flag; appRunner and isApplicationRunning both reset it to false before
	 * checking.
	 */
	public static boolean bIsAppRunning;

	public void saveAllApps(ArrayList<ApplicationInfo> appList) {
		for (int i = 0; i < appList.size(); i++) {
			String currentapp = appList.get(i).sourceDir;
		}
	}
}
