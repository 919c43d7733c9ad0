/*
 * Shows a grid of ten background images with a banner ad and an interstitial. Tapping a cell
 * stores its position both in Global.item_position and in the "HSCK" preferences under
 * "shered_position", then opens imageview and requests an interstitial. Returning to the screen or
 * pressing back also requests one.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity2 extends Activity  {
	
	GridView grid;
	InterstitialAd interstitialAds;
	
	
	/**
	 * Sets the grid's display order. A tapped position indexes into this array, so reordering it
	 * changes which picture a stored position refers to.
	 */
	int[] imageIds = { R.drawable.bg1l, R.drawable.bg2l, R.drawable.bg3l, R.drawable.bg4l, R.drawable.bg5l, R.drawable.bg6l,R.drawable.bg7l,R.drawable.bg8l,R.drawable.bg9l,R.drawable.bg10l  };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activitymain2);
		
		interstitialAds = new InterstitialAd(MainActivity2.this);
		interstitialAds.setAdUnitId(Global.interid);
		// The load is asynchronous: show the interstitial once it has loaded
		interstitialAds.setAdListener(new AdListener() {
			public void onAdLoaded() {
				interstitialAds.show();
			}
		});
		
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
				 
		 CustomGrid adapter = new CustomGrid(getApplicationContext(), imageIds);
		    grid=(GridView)findViewById(R.id.grid);
		    grid.setAdapter(adapter);
		    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					    
					Intent i = new Intent(MainActivity2.this,imageview.class);
					// The position is saved twice: the static value lasts only as long as the
					// process, while the committed preference survives a restart. commit writes
					// synchronously, before the next screen starts.
					Global.item_position = position;
					SharedPreferences savesharedpref = MainActivity2.this.getSharedPreferences("HSCK", MODE_PRIVATE);
					SharedPreferences.Editor saveeditor = savesharedpref.edit();  
					saveeditor.putInt("shered_position", position);
					saveeditor.commit();		
					startActivity(i);
					
					loadAds();
				}
		    });

	}public void loadAds() {
		// Starts an asynchronous load, and the listener set in onCreate shows the ad when it
		// arrives. The isLoaded check shows an ad at once only if one is already loaded at this
		// moment.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		
		if (interstitialAds.isLoaded()) {
		    interstitialAds.show();
		}
	}
	@Override
	protected void onRestart() {
	    // Runs before the superclass restart, so each return to this screen from a stopped state
	    // requests an ad.
	    loadAds();
	    super.onRestart();
	}
	@Override
	public void onBackPressed() {
	// Here the back press is handled first and the ad request follows.
	super.onBackPressed();
	
		    loadAds();

	}

	
	
}
