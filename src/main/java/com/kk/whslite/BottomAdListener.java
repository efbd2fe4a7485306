package com.kk.whslite;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the center ad: reloads the banner after a close, and schedules its swap for the
 * banner after a load.
 */
class BottomAdListener extends AdListener {

	final AdLoadRunnable owner;

	BottomAdListener(AdLoadRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		// The 100 ms post runs the reload after the close callback has returned.
		new Handler().postDelayed(new AdReloadTask(this), 100);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		owner.hairActivity.centerAdHandler.sendEmptyMessageDelayed(0, owner.hairActivity.adDelay);

	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();

		// Counts each time the ad is opened.
		owner.hairActivity.adOpenCount++;

	}

}
