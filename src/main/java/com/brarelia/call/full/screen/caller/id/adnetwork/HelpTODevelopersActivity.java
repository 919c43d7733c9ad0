/*
 * Builds a full-screen row of app icons from the XML feed at Global.HelptodeveloperURL, and only
 * when a network is connected. The feed is downloaded and parsed off the main thread. Each item
 * element then becomes an ImageView on the main thread: ImageLoader fetches its icon from
 * iconlink, and a tap opens its Applink with ACTION_VIEW. Any failure while fetching or parsing
 * leaves the list empty.
 */
package com.brarelia.call.full.screen.caller.id.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.call.full.screen.caller.id.Global;
import com.brarelia.call.full.screen.caller.id.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HelpTODevelopersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.helptodevelopers);

		final LinearLayout applist = (LinearLayout) findViewById(R.id.applist);
		final ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		// 96 dp converted to pixels; at a density of 2.0 each icon is 192 px square.
		final int size = (int) (96 * getResources().getDisplayMetrics().density);
		if (networkstatus.getInstance(this).isOnline(this)) {
			// The app list is fetched on a background thread, and its icons are added on the main thread
			new Thread(new Runnable() {
				public void run() {
					try {
						final XMLParser parser = new XMLParser();
						// A null body or XML that can't be parsed makes getDomElement return null,
						// so this chain throws and the catch below drops it, leaving the list
						// empty.
						final NodeList nl = parser.getDomElement(parser.getXmlFromUrl(Global.HelptodeveloperURL)).getElementsByTagName("item");
						// Views may only be changed on the main thread, so the loop that adds them
						// runs there.
						runOnUiThread(new Runnable() {
							public void run() {
								for (int i = 0; i < nl.getLength(); i++) {
									Element e = (Element) nl.item(i);
									// A final copy, so each click listener keeps its own item's
									// link.
									final String Applink = parser.getValue(e, "Applink");
									ImageView imageView = new ImageView(HelpTODevelopersActivity.this);
									imageView.setPadding(8, 8, 8, 8);
									imageLoader.DisplayImage(parser.getValue(e, "iconlink"), imageView);
									imageView.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											try {
												// When no app can handle the link, the catch makes
												// the tap do nothing.
												startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Applink)));
											} catch (ActivityNotFoundException e) {
											}
										}
									});
									applist.addView(imageView, new LinearLayout.LayoutParams(size, size));
								}
							}
						});
					} catch (Exception e) {
					}
				}
			}).start();
		}
	}
}
