/*
 * Moves one captured recent task to the front when run. The two constructors differ only in the
 * type of caller passed, and neither stores that caller.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.ActivityManager;

public class TaskRunnable implements Runnable {

	ActivityManager activityManager;
	ActivityManager.RecentTaskInfo task;

	public TaskRunnable(MainActivity activity,ActivityManager activityManager,ActivityManager.RecentTaskInfo task) {
		this.activityManager = activityManager;
		this.task = task;
	}

	public TaskRunnable(Service_class service,
			ActivityManager activityManager, ActivityManager.RecentTaskInfo task) {
		this.activityManager = activityManager;
		this.task = task;
	}

	public void run() {
		// The flag value 0 requests no extra move options.
		activityManager.moveTaskToFront(task.id, 0);
	}

}
