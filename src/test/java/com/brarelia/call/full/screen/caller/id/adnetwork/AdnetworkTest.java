/*
 * Tests the feed-driven icon screens and XMLParser against a local HttpServer that serves a
 * two-item XML feed and a PNG icon. Both feed URLs in Global point at it. Every handler first
 * waits on feedGate. This lets openBeforeFeedAnswers create a screen before any response, check
 * that it is empty, open the gate and poll the main looper until two icons appear. Tests then tap
 * icons and check the dialog and the ACTION_VIEW intent for each item's Applink.
 */
package com.brarelia.call.full.screen.caller.id.adnetwork;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarelia.call.full.screen.caller.id.Global;
import com.brarelia.call.full.screen.caller.id.R;
import com.brarelia.call.full.screen.caller.id.activity_sub;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdnetworkTest {

	HttpServer server;
	/**
	 * Starts open (count 0) so requests answer at once; volatile because server threads read it
	 * after the test thread replaces it.
	 */
	volatile CountDownLatch feedGate = new CountDownLatch(0);
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system choose a free port, which is read back on the next line.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The %s becomes one or two, giving the links app.one and app.two, which share one icon
		// URL.
		String item = "<item><Applink>market://details?id=app.%s</Applink><iconlink>" + base + "/icon.png</iconlink></item>";
		serve("/feed.xml", ("<apps>" + String.format(item, "one") + String.format(item, "two") + "</apps>").getBytes("UTF-8"));
		// A real drawable's bytes, so BitmapFactory can decode the icon.
		serve("/icon.png", Files.readAllBytes(Paths.get("src/main/res/drawable/bg1l.png")));
		server.start();
		Global.HoriZontal_URL = base + "/feed.xml";
		Global.HelptodeveloperURL = base + "/feed.xml";
	}

	void serve(String path, final byte[] body) {
		server.createContext(path, exchange -> {
			try {
				// Waits at most 5 seconds, so requests are still answered when no test opens the
				// gate.
				feedGate.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@After
	public void tearDown() {
		// A delay of 0 closes the server at once, before the next setUp starts its own.
		server.stop(0);
	}

	// The screen is up while the feed still waits to answer; the icons come once it has answered
	ViewGroup openBeforeFeedAnswers(Class<? extends Activity> screen, int id) throws InterruptedException {
		// A fresh latch of 1 holds every request until countDown.
		feedGate = new CountDownLatch(1);
		ViewGroup icons = (ViewGroup) Robolectric.setupActivity(screen).findViewById(id);
		assertEquals(0, icons.getChildCount());
		feedGate.countDown();
		// Up to 100 rounds of 50 ms, 5 seconds in all; each idle runs the main-thread posts that
		// add the icons.
		for (int wait = 0; wait < 100 && icons.getChildCount() < 2; wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return icons;
	}

	static void assertIconsLoaded(ViewGroup icons) throws InterruptedException {
		assertEquals(2, icons.getChildCount());
		for (int i = 0; i < icons.getChildCount(); i++) {
			ImageView icon = (ImageView) icons.getChildAt(i);
			// Each icon gets its own 5-second wait for ImageLoader to post its bitmap.
			for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
		}
	}

	/**
	 * Taps the icon at index, expects the confirm dialog and presses button; the negative button
	 * starts nothing, so the result is null.
	 */
	Intent tapAndAnswer(ViewGroup icons, int index, int button) {
		icons.getChildAt(index).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure want to go ??", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void promoStripShowsIconsAndOpensChosenApp() throws Exception {
		ViewGroup strip = openBeforeFeedAnswers(activity_sub.class, R.id.adView);
		assertIconsLoaded(strip);
		assertNull(tapAndAnswer(strip, 1, AlertDialog.BUTTON_NEGATIVE));
		Intent open = tapAndAnswer(strip, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=app.one", open.getDataString());
	}

	@Test
	public void offlineHasNoStrip() {
		// Offline, the strip stays empty but the toggle still saves its state.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity_sub activity = Robolectric.setupActivity(activity_sub.class);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
		activity.findViewById(R.id.toggleButton1).performClick();
		assertTrue(app.getSharedPreferences("HSC", Context.MODE_PRIVATE).getBoolean("bool", false));
	}

	@Test
	public void helpListShowsIconsAndOpensApp() throws Exception {
		ViewGroup list = openBeforeFeedAnswers(HelpTODevelopersActivity.class, R.id.applist);
		assertIconsLoaded(list);
		// Taps in the help list open the link directly, with no dialog.
		list.getChildAt(1).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=app.two", open.getDataString());
	}

	@Test
	public void parserErrorPaths() throws Exception {
		XMLParser parser = new XMLParser();
		// Binding and then closing a socket frees a port with nothing listening, so the fetch
		// fails and getXmlFromUrl returns null.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertNull(parser.getXmlFromUrl("http://127.0.0.1:" + closed.getLocalPort() + "/feed.xml"));
		assertNull(parser.getDomElement("not xml"));
		// A tag that isn't present gives an empty string.
		assertEquals("", parser.getValue(parser.getDomElement("<item><Applink>x</Applink></item>").getDocumentElement(), "iconlink"));
	}
}
