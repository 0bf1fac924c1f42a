/*
 * Receives a broadcast, opens the splash screen in a new task, then creates a separate
 * SplashActivity object and passes the receiver's context to each of its setters in turn.
 */
package com.brabelor.code.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brabelor.code.activities.SplashActivity;

public class EntityMonitor extends BroadcastReceiver{

	@Override
	public void onReceive(final Context cntxt, Intent intent) {
		Intent i = new Intent(cntxt, SplashActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs the
		// new-task flag.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);					
		cntxt.startActivity(i);
		
		SplashActivity splashAct = new SplashActivity();
		splashAct.setBaseAct(cntxt);
		splashAct.setSongListFragment(cntxt);
		splashAct.setSongListPagerFragment(cntxt);
		splashAct.setFavouriteListFragment(cntxt);
		splashAct.setAboutUsFragment(cntxt);
		splashAct.setAppConstants(cntxt);
	}
}
