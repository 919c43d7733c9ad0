// Plain stand-in for the ad network's AdRequest: the ad SDK is not served here, so no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
