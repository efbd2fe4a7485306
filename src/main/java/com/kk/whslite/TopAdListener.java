/*
 * Shows the banner's parent layout once the banner ad loads, so the container keeps its earlier
 * visibility until an ad is ready.
 */
package com.kk.whslite;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class TopAdListener extends AdListener {

	final AdLoadRunnable owner;

	TopAdListener(AdLoadRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		((LinearLayout) owner.hairActivity.bannerAdView.getParent()).setVisibility(View.VISIBLE);

	}

}
