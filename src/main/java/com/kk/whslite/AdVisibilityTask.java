/*
 * Shows the interstitial only while AppCache.enabled is still set; AdFallbackListener clears that
 * flag once an ad is opened.
 */
package com.kk.whslite;

import com.kk.whslite.cache.AppCache;

class AdVisibilityTask implements Runnable {

	final UiThreadHandler owner;

	AdVisibilityTask(UiThreadHandler uiThreadHandler) {
		owner = uiThreadHandler;
	}

	@Override
	public void run() {
		if (AppCache.enabled) {
			owner.hairActivity.showInterstitial();
		}
	}

}
