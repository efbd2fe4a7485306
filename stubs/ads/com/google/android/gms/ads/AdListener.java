/*
 * Stand-in for the ad service's listener (the real ad SDK is an outside service that is not
 * rebuilt here): the callbacks the app overrides, each doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * The SDK's AdListener also has failure and click callbacks.
	 */
	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
