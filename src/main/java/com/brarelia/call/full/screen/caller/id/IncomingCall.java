/*
 * Reacts to phone-state broadcasts. It records the caller number in Global on every broadcast with
 * extras. Only when the "bool" flag in the "HSC" preferences is set does it act further: on
 * ringing it opens MainActivity, and on idle it sends MainActivity an EXIT extra and then ends the
 * process. Off-hook does nothing, and any exception raised while handling is caught and its stack
 * trace printed.
 */
package com.brarelia.call.full.screen.caller.id;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

public class IncomingCall extends BroadcastReceiver {
	
	Context mContext;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		mContext = context;
		Bundle extras = intent.getExtras();
		try
		{
			SharedPreferences settings = mContext.getSharedPreferences("HSC", Context.MODE_PRIVATE);
			// The flag is written by the toggle in activity_sub and defaults to false, so nothing
			// is launched until the user turns it on.
			final boolean checking = settings.getBoolean("bool", false);
			if (null != extras)
			{

				String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
				String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				Global.incomingNumber=incomingNumber;	    
				if(checking)
				{	

					// A broadcast without a state extra leaves state null, so this equals call
					// throws and the outer catch prints the trace.
					if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
					{				
						final ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE );

						activityManager.getRunningTasks(1);
						activityManager.getRecentTasks(10, ActivityManager.RECENT_WITH_EXCLUDED);

						final Handler handler = new Handler();
					    // The runnable is posted with zero delay, then sleeps 500 ms on the
					    // handler's thread before launching. It forwards the original broadcast
					    // extras so MainActivity receives the state and number. NEW_TASK is
					    // required because a receiver context has no task of its own.
					    handler.postDelayed(new Runnable() {
					        @Override 
					        public void run() {
					            try {
					             		Thread.sleep(500);
					             		Intent runit = new Intent(context, MainActivity.class);
					           		  	runit.putExtras(intent);
					        			runit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        			runit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					        			context.startActivity(runit);
					          
					             	} 
					            catch (InterruptedException e)
					             	{
					                	e.printStackTrace();
					            	}
					        }
					    },0); 

					}else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)){
						try { 
							Intent runit = new Intent(context, MainActivity.class);
							runit.putExtra("EXIT", true);
							runit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							runit.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							context.startActivity(runit);
							// Ends the whole process right after asking MainActivity to close
							// through the EXIT extra.
							System.exit(0);
						}
						catch (Exception e) {
				        }
					}else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
						
		            	 
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	 }
}
