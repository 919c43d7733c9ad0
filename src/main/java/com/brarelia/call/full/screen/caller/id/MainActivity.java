/*
 * Shows a full-screen caller screen that finishes at once when it is started with, or later
 * handed, an intent whose EXIT extra is true. Otherwise it shows the background saved in the HSCK
 * preferences and the number held in Global.incomingNumber. It then posts a TaskRunnable, built
 * from the first recent task, to run after 5 ms, and starts Service_class.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before setContentView, so an exit intent never builds the screen.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// The position defaults to 0, so bg1l shows when nothing was saved.
		int position = getSharedPreferences("HSCK", MODE_PRIVATE).getInt("shered_position", 0);
		ImageView background = (ImageView) findViewById(R.id.callerBackground);
		// Worked example: a stored position of 3 looks up the drawable named bg4l.
		background.setImageResource(getResources().getIdentifier("bg" + (position + 1) + "l", "drawable", getPackageName()));
		TextView number = (TextView) findViewById(R.id.callerNumber);
		number.setText(Global.incomingNumber);

		final ActivityManager activityManager = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
		final ActivityManager.RecentTaskInfo task = activityManager.getRecentTasks(10, ActivityManager.RECENT_WITH_EXCLUDED).get(0);
		Handler handler = new Handler();
		handler.postDelayed(new TaskRunnable(this,activityManager,task),5);

		startService(new Intent(this, Service_class.class));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reached when the running instance is handed a new intent instead of a new copy being
		// created; EXIT true closes it.
		if (intent.getBooleanExtra("EXIT", false)) {
			finish();
		}
	}
}
