/*
 * Swaps the center ad and the banner on the hair-select screen as ad events arrive. A load makes
 * centerAdHandler swap them after adDelay, and a close shows the banner's parent again.
 */
package com.kk.whslite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.kk.whslite.cache.AppCache;

class AdFallbackListener extends AdListener {

	final HairSelectActivity hairActivity;

	AdFallbackListener(HairSelectActivity activity) {
		hairActivity = activity;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		((RelativeLayout) hairActivity.centerAdView.getParent()).setVisibility(View.GONE);
		((LinearLayout) hairActivity.bannerAdView.getParent()).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		hairActivity.centerAdHandler.sendEmptyMessageDelayed(0, hairActivity.adDelay);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		// Clearing this shared flag makes AdVisibilityTask skip showing the interstitial from then
		// on.
		AppCache.enabled = false;
	}
}
