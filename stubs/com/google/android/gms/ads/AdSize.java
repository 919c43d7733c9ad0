// Plain stand-in for the ad network's AdSize: the ad SDK is not served here, so no ad ever loads.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
