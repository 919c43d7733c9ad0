/*
 * Robolectric tests that drive the app's screens, the phone-state broadcast and Service_class, and
 * check what each one starts, shows or saves. setUp gives the ActivityManager one recent task with
 * id 42 and leaves the device with no active network. click and phoneState perform an action,
 * drain the main looper and return the next started activity intent, or null when none started.
 * The static fields in Global carry over between tests, so tests that assert on them set them
 * first.
 */
package com.brarelia.call.full.screen.caller.id;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarelia.call.full.screen.caller.id.adnetwork.HelpTODevelopersActivity;
import com.google.android.gms.ads.AdView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// A one-entry recent-task list is needed because the caller screen reads the first entry;
		// the task-in-front test expects id 42.
		ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
		task.id = 42;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(Arrays.asList(task));
		// Null network info makes networkstatus.isOnline return false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Idling runs whatever the click posted before the started activity is read;
	 * getNextStartedActivity also takes the intent off the queue, so each call sees only newer
	 * starts.
	 */
	Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Checks both steps every screen's onCreate takes: the no-title feature and the
	 * FLAG_FULLSCREEN bit in the window flags.
	 */
	static void assertFullScreen(Activity activity) {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void launcherOpensHomeWithButtonsAndBanners() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must be activitymain.
		assertEquals(activitymain.class.getName(), launch.getComponent().getClassName());
		ActivityController<activitymain> home = Robolectric.buildActivity(activitymain.class, launch).setup();
		activitymain activity = home.get();
		assertFullScreen(activity);
		// ids and words are parallel arrays: the button at ids[i] must read words[i].
		int[] ids = { R.id.btnactive, R.id.btnbackground, R.id.btnhelpdev, R.id.btnrateus, R.id.btnmoreapp, R.id.btnshareapp };
		String[] words = { "Start", "Background", "Help To Developer", "Rate Us", "More Apps", "Share App" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
		}
		// The first child of each banner container must be an AdView.
		assertTrue(((ViewGroup) activity.findViewById(R.id.mainLayout1)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) activity.findViewById(R.id.mainLayout2)).getChildAt(0) instanceof AdView);
		assertTrue(activity.findViewById(R.id.btnactive).isEnabled() && activity.findViewById(R.id.btnbackground).isEnabled());
		// Runs the screen through pause, stop and restart, then back, expecting none of them to
		// throw.
		home.pause().stop().restart();
		activity.onBackPressed();

		// With the SIM absent, a freshly created home screen must show a warning toast and disable
		// Start and Background.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		activity = Robolectric.setupActivity(activitymain.class);
		assertEquals("Please Insert Sim So You Can Use Start And Setting Button", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.findViewById(R.id.btnactive).isEnabled());
		assertFalse(activity.findViewById(R.id.btnbackground).isEnabled());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		activitymain activity = Robolectric.setupActivity(activitymain.class);
		assertEquals(activity_sub.class.getName(), click(activity, R.id.btnactive).getComponent().getClassName());
		assertEquals(MainActivity2.class.getName(), click(activity, R.id.btnbackground).getComponent().getClassName());
		assertEquals(HelpTODevelopersActivity.class.getName(), click(activity, R.id.btnhelpdev).getComponent().getClassName());
	}

	@Test
	public void storeLinksAndNoStore() {
		activitymain activity = Robolectric.setupActivity(activitymain.class);
		Intent rate = click(activity, R.id.btnrateus);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		assertEquals("market://search?q=pub:Example+Developer", click(activity, R.id.btnmoreapp).getDataString());

		// From here startActivity throws when no activity resolves the intent, as on a device
		// without a store; the screen then starts nothing and shows a toast instead.
		shadowOf(app).checkActivities(true);
		assertNull(click(activity, R.id.btnrateus));
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensChooser() {
		Intent chooser = click(Robolectric.setupActivity(activitymain.class), R.id.btnshareapp);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Caller Screen", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("-Caller Screen\n(https://play.google.com/store/apps/details?id=" + app.getPackageName() + ")", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void switchSavesAndShowsState() {
		activity_sub activity = Robolectric.setupActivity(activity_sub.class);
		ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggleButton1);
		TextView state = (TextView) activity.findViewById(R.id.textViewforsub);
		assertFalse(toggle.isChecked());
		// Each tap flips the bool stored in HSC and the label, and a new activity_sub reads the
		// toggle state back from that preference.
		toggle.performClick();
		assertTrue(app.getSharedPreferences("HSC", Context.MODE_PRIVATE).getBoolean("bool", false));
		assertEquals("Active", state.getText().toString());
		assertTrue(((ToggleButton) Robolectric.setupActivity(activity_sub.class).findViewById(R.id.toggleButton1)).isChecked());
		toggle.performClick();
		assertFalse(app.getSharedPreferences("HSC", Context.MODE_PRIVATE).getBoolean("bool", true));
		assertEquals("Inactive", state.getText().toString());
		assertFalse(((ToggleButton) Robolectric.setupActivity(activity_sub.class).findViewById(R.id.toggleButton1)).isChecked());
	}

	Intent ring(boolean on) {
		return phoneState(on, TelephonyManager.EXTRA_STATE_RINGING);
	}

	/**
	 * Stores the on/off switch first, since the result depends on it, then broadcasts a
	 * phone-state change carrying the number 5551234.
	 */
	Intent phoneState(boolean on, String state) {
		app.getSharedPreferences("HSC", Context.MODE_PRIVATE).edit().putBoolean("bool", on).commit();
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void ringingCallOpensCallerScreenWhenOn() {
		// Cleared first so the assert proves the broadcast set it.
		Global.incomingNumber = null;
		Intent started = ring(true);
		assertEquals("5551234", Global.incomingNumber);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("5551234", started.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
		// The flags must be exactly NEW_TASK and SINGLE_TOP, so a caller screen already on top
		// gets onNewIntent instead of a second copy.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
		// With the switch off, no screen starts.
		assertNull(ring(false));

		// The broadcast must still start the caller screen when the recent-task list is empty.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(new ArrayList<ActivityManager.RecentTaskInfo>());
		assertEquals(MainActivity.class.getName(), ring(true).getComponent().getClassName());
	}

	@Test
	public void callerScreenShowsChoiceAndNumberAndExits() {
		// Position 3 maps to bg4l, checked below.
		app.getSharedPreferences("HSCK", Context.MODE_PRIVATE).edit().putInt("shered_position", 3).commit();
		Global.incomingNumber = "5551234";
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertFullScreen(activity);
		assertEquals(R.drawable.bg4l, shadowOf(((ImageView) activity.findViewById(R.id.callerBackground)).getDrawable()).getCreatedFromResId());
		assertEquals("5551234", ((TextView) activity.findViewById(R.id.callerNumber)).getText().toString());
		assertFalse(activity.isFinishing());
		// An EXIT intent handed to the running screen finishes it, and a fresh screen created with
		// EXIT finishes during create.
		controller.newIntent(new Intent(app, MainActivity.class).putExtra("EXIT", true));
		assertTrue(activity.isFinishing());
		assertTrue(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("EXIT", true)).create().get().isFinishing());

		// The call ends: the test JVM refuses IncomingCall's System.exit, so the exit intent sent before it shows
		System.setSecurityManager(new SecurityManager() {
			// Lets every other permission check pass so that only exit is refused.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		Intent exit;
		try {
			exit = phoneState(true, TelephonyManager.EXTRA_STATE_IDLE);
		} finally {
			// Removed in finally so later tests run without this manager even if the broadcast
			// throws.
			System.setSecurityManager(null);
		}
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.getBooleanExtra("EXIT", false));
	}

	/**
	 * Replaces moveTaskToFront with a recorder: the last task id asked for is kept in the static
	 * movedTask.
	 */
	@Implements(ActivityManager.class)
	public static class MovingActivityManager extends ShadowActivityManager {
		static int movedTask;

		@Implementation
		protected void moveTaskToFront(int taskId, int flags) {
			movedTask = taskId;
		}
	}

	@Test
	@Config(shadows = MovingActivityManager.class)
	public void callerScreenAndServiceKeepTaskInFront() {
		// Reset because the static field keeps its value from earlier runs.
		MovingActivityManager.movedTask = 0;
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(Service_class.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// runToEndOfTasks also runs delayed posts, so the 5 ms runnable posted in onCreate
		// executes.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertEquals(42, MovingActivityManager.movedTask);

		MovingActivityManager.movedTask = 0;
		// Service_class on its own must also move task 42 to the front.
		Robolectric.setupService(Service_class.class);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertEquals(42, MovingActivityManager.movedTask);
	}

	@Test
	public void gridTapSavesChoiceAndOpensPreview() {
		MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
		assertTrue(((ViewGroup) activity.findViewById(R.id.mainLayout2)).getChildAt(0) instanceof AdView);
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		// Ten backgrounds; the child at position 4 shows bg5l.
		assertEquals(10, grid.getAdapter().getCount());
		ImageView item = (ImageView) grid.getChildAt(4);
		assertEquals(R.drawable.bg5l, shadowOf(item.getDrawable()).getCreatedFromResId());
		// Tapping position 4 must store 4 in both HSCK and Global.item_position and then open the
		// preview.
		grid.performItemClick(item, 4, 0);
		assertEquals(4, app.getSharedPreferences("HSCK", Context.MODE_PRIVATE).getInt("shered_position", -1));
		assertEquals(4, Global.item_position);
		assertEquals(imageview.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void previewShowsChosenBackground() {
		Global.item_position = 6;
		imageview activity = Robolectric.setupActivity(imageview.class);
		assertFullScreen(activity);
		// imageview sets its ImageView as the whole content, so it is the first child of
		// android.R.id.content.
		ImageView preview = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.bg7l, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}
}
