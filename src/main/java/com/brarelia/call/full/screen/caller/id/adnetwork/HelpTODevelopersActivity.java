package com.brarelia.call.full.screen.caller.id.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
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

		// The app list is fetched on the main thread, as activity_sub does
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		LinearLayout applist = (LinearLayout) findViewById(R.id.applist);
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		int size = (int) (96 * getResources().getDisplayMetrics().density);
		try {
			if (networkstatus.getInstance(this).isOnline(this)) {
				XMLParser parser = new XMLParser();
				NodeList nl = parser.getDomElement(parser.getXmlFromUrl(Global.HelptodeveloperURL)).getElementsByTagName("item");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					final String Applink = parser.getValue(e, "Applink");
					ImageView imageView = new ImageView(this);
					imageView.setPadding(8, 8, 8, 8);
					imageLoader.DisplayImage(parser.getValue(e, "iconlink"), imageView);
					imageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Applink)));
							} catch (ActivityNotFoundException e) {
							}
						}
					});
					applist.addView(imageView, new LinearLayout.LayoutParams(size, size));
				}
			}
		} catch (Exception e) {
		}
	}
}
