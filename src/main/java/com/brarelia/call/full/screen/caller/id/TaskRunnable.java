package com.brarelia.call.full.screen.caller.id;

import android.app.ActivityManager;

public class TaskRunnable implements Runnable {

	public TaskRunnable(MainActivity viewdialog,ActivityManager yy,ActivityManager.RecentTaskInfo task) {
		
	}

	public TaskRunnable(Service_class prefence_manager12,
			ActivityManager activityManager, ActivityManager.RecentTaskInfo task) {
		
	}

	public void run() {
	}

}
