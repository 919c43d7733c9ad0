/*
 * Lets the user switch the caller screen on or off, and shows two banners, an interstitial and a
 * strip of promoted app icons. The toggle writes "bool" and "color" to the "HSC" preferences,
 * which the call receiver reads. The icon list is fetched as XML on a background thread into
 * appList. The main thread then builds one spinning icon per entry, and tapping an icon asks for
 * confirmation before opening its stored link. Interstitials are requested on toggling, on restart
 * and on back.
 */
package com.brarelia.call.full.screen.caller.id;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.full.screen.caller.id.adnetwork.ImageLoader;
import com.brarelia.call.full.screen.caller.id.adnetwork.XMLParser;
import com.brarelia.call.full.screen.caller.id.adnetwork.networkstatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class activity_sub extends Activity {
	ToggleButton tButton;
	TextView tv1;
	InterstitialAd interstitialAds;
	/**
	 * Tag of each entry element in the feed; KEY_Applink and KEY_iconlink name the child elements
	 * read into each map.
	 */
	static final String KEY_item = "item"; // parent node
	static final String KEY_Applink	= "Applink";
	static final String KEY_iconlink 		= "iconlink";
	/**
	 * Filled by the background thread and read afterwards by the main-thread runnable that thread
	 * posts. Each map holds one entry's app link and icon link.
	 */
	ArrayList<HashMap<String, String>> appList ;
	public ImageLoader imageLoader;
	
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sub);
		
		interstitialAds = new InterstitialAd(activity_sub.this);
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
		
		
		tButton = (ToggleButton) findViewById(R.id.toggleButton1);
		tv1 = (TextView) findViewById(R.id.textViewforsub);

		SharedPreferences settings = getSharedPreferences("HSC", MODE_PRIVATE);
		// The toggle starts from the stored flag, which defaults to off. setChecked runs before
		// the listener is attached, so restoring the state writes nothing and requests no ad.
		boolean result = settings.getBoolean("bool", false);

		tButton.setChecked(result);

		tButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			
			// Both branches commit synchronously, so the receiver sees the new flag on the next
			// call. The text shown matches the stored "color" value.
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SharedPreferences settings = getSharedPreferences("HSC", MODE_PRIVATE);
					SharedPreferences.Editor saveeditor = settings.edit();   	
					saveeditor.putBoolean("bool", true);
					saveeditor.putString("color","Active");
					saveeditor.commit();      
					tv1.setText("Active");
					
					loadAds();

				} else {

					SharedPreferences settings = getSharedPreferences("HSC", MODE_PRIVATE);
					SharedPreferences.Editor saveeditor = settings.edit();   	
					saveeditor.putBoolean("bool", false);
					saveeditor.putString("color","Inactive");
					saveeditor.commit();     
					tv1.setText("Inactive");
					
					loadAds();
				}

			}

		});
		
		
		imageLoader = new ImageLoader(getApplicationContext());

		// The ad list is fetched on a background thread below, and its strip is built on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		//Check network connection
					try{
						// Without a connection no thread starts and the strip stays empty.
						if (networkstatus.getInstance(activity_sub.this)
								.isOnline(this)) {
		        new Thread(new Runnable() { public void run() {
		        try {
		        	  
         		// A new list is made on each fetch, and the empty catch keeps whatever entries
         		// were added before any exception.
         		appList = new ArrayList<HashMap<String, String>>();
         		XMLParser parser = new XMLParser();
         		String xml = parser.getXmlFromUrl(Global.HoriZontal_URL); // getting XML from URL
         		Document doc = parser.getDomElement(xml); // getting DOM element
         		// Icons later appear in the order the item elements occur in the feed.
         		NodeList nl = doc.getElementsByTagName(KEY_item);

         		// looping through all item nodes
         		for (int i = 0; i < nl.getLength(); i++) {
         			// creating new HashMap
         			HashMap<String, String> map = new HashMap<String, String>();
         			Element e = (Element) nl.item(i);
         			// adding each child node to HashMap key => value
         			map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
         			map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));

         			// adding HashMap to ArrayList
         			appList.add(map);
         			
         		}
		        }catch(Exception e){}
		        // View changes must happen on the main thread, so the strip is built in a runnable
		        // posted there after the fetch ends.
		        runOnUiThread(new Runnable() { public void run() {
			final LinearLayout lin = (LinearLayout)findViewById(R.id.adView);
			for (int j = 0; j < appList.size(); j++) { 
				
				final ImageView imageView = new ImageView(activity_sub.this);
				imageView.setPadding(8, 8, 8, 8);
				 
				Display display = getWindowManager().getDefaultDisplay();
		        Point size = new Point();
		        display.getSize(size);
		        // Each icon is a square whose side is one eighth of the screen height. On a
		        // 1920-pixel-tall display each is 240 by 240 pixels, and the 8-pixel padding on
		        // each side leaves 224 for the image.
		        final int height=size.y;     
		        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(height/8,height/8);
		        imageView.setLayoutParams(lp);	
				
				HashMap<String, String> app = appList.get(j);
				 
				// The app link is stored on the view's tag so the click handler can read it back
				// without holding the map.
				imageView.setTag(app.get(KEY_Applink));
				
				imageLoader.DisplayImage(app.get(KEY_iconlink), imageView);
			    
				lin.addView(imageView);

				// The icon makes one constant-speed turn of 350 degrees about its centre, lasting
				// one second and played once as the icon appears.
				RotateAnimation anim = new RotateAnimation(0f, 350f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		        anim.setInterpolator(new LinearInterpolator());
		        anim.setRepeatCount(0);
		        anim.setDuration(1000);
		        imageView.startAnimation(anim);
				
				imageView.setOnClickListener(new View.OnClickListener() {					
					
					public void onClick(View v) {
						final String	Applink =	imageView.getTag().toString();
						OpenPlaystore(Applink);
					}

					// Shows a cancelable yes/no dialog, and only Yes leaves the app.
					private void OpenPlaystore(final String Applink) {
						 AlertDialog.Builder builder1 = new AlertDialog.Builder(activity_sub.this);
					        builder1.setMessage("Are you sure want to go ??");
					        builder1.setCancelable(true);

					        builder1.setPositiveButton(
					                "Yes",
					                new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int id) {
					                    	dialog.cancel();
					                    	try {
												// First tries the link exactly as stored, which
												// works when an installed app handles its scheme.
												Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Applink));
												startActivity(goToMarket);
											} catch (Exception e) {
												try {
													// If that fails, the market-scheme details prefix is
													// rewritten to the web store details address and the
													// link is tried again. A link without that prefix is
													// retried unchanged, and a second failure shows a
													// toast.
													String	Applink1	= Applink.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
													Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Applink1));
													startActivity(goToMarket);
												} catch (Exception e1) {
													Toast.makeText(getApplicationContext(),"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
												}
											}
					                    }
					                });

					        builder1.setNegativeButton(
					                "No",
					                new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int id) {
					                        dialog.cancel();
					                    }
					                });

					        AlertDialog alert11 = builder1.create();
					        alert11.show();
					}
				});
				

			}
		        }});
		        }}).start();
		        }
					}catch(Exception e){
						
					}
	}
	public void loadAds() {

		// Starts an asynchronous load, and the onCreate listener shows the ad when it arrives.
		// isLoaded shows one at once only if an ad is already loaded.
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		
		if (interstitialAds.isLoaded()) {
		    interstitialAds.show();
		}
	}
	@Override
	protected void onRestart() {
		
	    // Requested before the superclass restart, on each return to this screen.
	    loadAds();
	    super.onRestart();
	}
	@Override
	public void onBackPressed() {
		
		// Unlike in the other screens, the ad request here comes before the back press is handled.
		loadAds();
		super.onBackPressed();

	}
}
