/*
 * Builds and starts the three ad loads of the hair-select screen: the banner, the interstitial and
 * the center ad. When a usable latitude is stored, one Location built from the stored latitude and
 * longitude goes on all three requests. Each ad then gets its request. The banner gets a listener
 * that shows its container, and the center ad gets a listener that reloads the banner or schedules
 * the swap.
 */
package com.kk.whslite;

import android.location.Location;

import com.google.android.gms.ads.AdRequest;
import com.kk.whslite.prefs.PreferenceStore;

class AdLoadRunnable implements Runnable {

	final HairSelectActivity hairActivity;

	AdLoadRunnable(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void run() {
		AdRequest.Builder topBuilder = new AdRequest.Builder();
		AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
		AdRequest.Builder centerBuilder = new AdRequest.Builder();

		// A Location is attached only when the parsed latitude is above zero; a latitude of 0 or
		// below sends all three requests without one.
		if (hairActivity.parseCoordinate(PreferenceStore.getInstance(hairActivity).getLatitude()) > 0) {
			Location loc = new Location("");

			loc.setLatitude(hairActivity.parseCoordinate(PreferenceStore.getInstance(hairActivity).getLatitude()));
			loc.setLongitude(hairActivity.parseCoordinate(PreferenceStore.getInstance(hairActivity).getLongitude()));

			topBuilder.setLocation(loc);
			interstitialBuilder.setLocation(loc);
			centerBuilder.setLocation(loc);
		}

		AdRequest topRequest = topBuilder.build();
		AdRequest interstitialRequest = interstitialBuilder.build();
		AdRequest centerRequest = centerBuilder.build();

		hairActivity.bannerAdView.loadAd(topRequest);
		hairActivity.bannerAdView.setAdListener(new TopAdListener(this));

		hairActivity.interstitialAd.loadAd(interstitialRequest);

		hairActivity.centerAdView.loadAd(centerRequest);
		hairActivity.centerAdView.setAdListener(new BottomAdListener(this));

	}

}
