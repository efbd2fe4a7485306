/*
 * Runnable that asks the hair-select activity to load the banner again, reached through
 * BottomAdListener and its AdLoadRunnable.
 */
package com.kk.whslite;

class AdReloadTask implements Runnable {

	final BottomAdListener owner;

	AdReloadTask(BottomAdListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.hairActivity.loadBannerAd();
	}

}
