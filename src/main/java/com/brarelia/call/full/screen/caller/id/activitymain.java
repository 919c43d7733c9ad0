/*
 * Home screen that opens the other screens and store pages, with two banners and an interstitial
 * requested at start. When no SIM is present it disables the start and background buttons. Start
 * opens activity_sub, background opens MainActivity2 and help opens HelpTODevelopersActivity,
 * while rate, more-apps and share build market or share intents. Interstitials are also requested
 * after each navigation, on restart and on back.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.full.screen.caller.id.adnetwork.HelpTODevelopersActivity;

public class activitymain extends Activity {
	InterstitialAd interstitialAds;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activitymain);
		
		Button btnactive = (Button) findViewById(R.id.btnactive);
		Button btnhelpdev = (Button) findViewById(R.id.btnhelpdev);
		Button btnbackground = (Button) findViewById(R.id.btnbackground);
		
		interstitialAds = new InterstitialAd(activitymain.this);
		interstitialAds.setAdUnitId(Global.interid);
		// The load is asynchronous: show the interstitial once it has loaded
		interstitialAds.setAdListener(new AdListener() {
			public void onAdLoaded() {
				interstitialAds.show();
			}
		});

		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Global.bannerid1);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		    RelativeLayout.LayoutParams.MATCH_PARENT,
		    RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		AdView mAdView1 = new AdView(this);
		mAdView1.setAdUnitId(Global.bannerid2);
		mAdView1.setAdSize(AdSize.BANNER);
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.mainLayout2);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
		    RelativeLayout.LayoutParams.MATCH_PARENT,
		    RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout1.addView(mAdView1, params1);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest1);

		// Requested after the listener is set, so the ad shows as soon as it loads.
		loadAds();
		try
	    {
	        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);   
	     
	      	// Only an absent SIM disables the buttons; other states, such as locked or unknown,
	      	// leave them enabled.
	      	if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
	        {
	            	Toast.makeText(this, "Please Insert Sim So You Can Use Start And Setting Button", Toast.LENGTH_LONG).show();
	            	btnactive.setEnabled(false);
		            btnbackground.setEnabled(false);	
	        }     
	    } 
	    catch (Exception e)
	    {
	        	// A failure while reading the SIM state is only logged, and both buttons stay
	        	// enabled.
	        	Log.e("Error", "" + e);
	    }

		btnhelpdev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(activitymain.this,HelpTODevelopersActivity.class);
				startActivity(i);
			}
		});

		// The ad request runs after startActivity returns, while the new screen is still starting.
		// An exception from either call is swallowed.
		btnactive.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					Intent i = new Intent(activitymain.this, activity_sub.class);
					startActivity(i);
				loadAds();
				} catch (Exception e) {

				}
			}
		});

		// Follows the same pattern as the start button, but opens the background picker.
		btnbackground.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					Intent i = new Intent(activitymain.this, MainActivity2.class);
					startActivity(i);
					
				loadAds();

				}
				catch (Exception e) {

				}
			}
		});
		
		Button rateus=(Button)findViewById(R.id.btnrateus);
		Button moreapps=(Button)findViewById(R.id.btnmoreapp);
		Button shareapp=(Button)findViewById(R.id.btnshareapp);

		rateus.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Builds a store details URI from this app's package name. If no app handles the
				// market scheme, startActivity throws and a toast is shown instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
				startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
				Toast.makeText(activitymain.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		moreapps.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens a store search for the publisher, with the same toast as rate-us when no
				// store app is present.
				Uri uri = Uri.parse("market://search?q=pub:Example+Developer");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
				startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
				Toast.makeText(activitymain.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		shareapp.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent s = new Intent(android.content.Intent.ACTION_SEND);
				s.setType("text/plain");
				// The shared text is a dash and the app name, then on a new line the web store
				// address for this package in parentheses.
				s.putExtra(Intent.EXTRA_TEXT,"-"+getApplicationContext().getResources().getString(R.string.app_name)+"\n("+"https://play.google.com/store/apps/details?id="+getPackageName()+")");
				startActivity(Intent.createChooser(s,getApplicationContext().getResources().getString(R.string.app_name)));
			}
		});
	}
	/**
	 * Starts an asynchronous load, and onAdLoaded shows the ad when it arrives. isLoaded shows one
	 * immediately only if an ad is already loaded.
	 */
	public void loadAds() {
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		
		if (interstitialAds.isLoaded()) {
		    interstitialAds.show();
		}
	}
	@Override
	protected void onRestart() {
	    // Each return from a stopped state requests an ad before the superclass restart.
	    loadAds();
	    super.onRestart();
	}
	@Override
	public void onBackPressed() {
	// The back press is handled first and the request follows, so the listener may still show an
	// ad while this screen is finishing.
	super.onBackPressed();
	
		    loadAds();

	}
}
