/*
 * Reports whether the device has a connected active network through one shared instance;
 * getInstance ignores its context.
 */
package com.brarelia.call.full.screen.caller.id.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class networkstatus {

	static networkstatus instance = new networkstatus();

	public static networkstatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
