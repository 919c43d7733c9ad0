/*
 * A started, unbound service. On creation it takes the first entry of the recent-task list and
 * posts a TaskRunnable 5 ms later to bring that task to the front.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class Service_class extends Service{

	
	public Service_class()
    {
    }
	 public IBinder onBind(Intent arg0)
	    {
	        return null;
	    }
	 
	public void onCreate()
    {
        final ActivityManager activityManager = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
        activityManager.getRunningTasks(1);
        // get(0) throws when the recent list is empty, and creation then fails.
        final ActivityManager.RecentTaskInfo task = activityManager.getRecentTasks(10, ActivityManager.RECENT_WITH_EXCLUDED).get(0);
        Handler handler = new Handler();
        handler.postDelayed(new TaskRunnable(this,activityManager,task),5);
    }
	
	public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and its task move again.
        return START_STICKY;
    }

	  public void onDestroy()
	    {
	        super.onDestroy();
	   }
	 
}
