/*
 * Handler that hides the banner's parent with INVISIBLE, which keeps its space, and shows the
 * center ad's parent. Because dispatchMessage is overridden, every message does this whatever its
 * what, and posted Runnables are not run.
 */
package com.kk.whslite;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class HairSelectAdHandler extends Handler {

	final HairSelectActivity hairActivity;

	HairSelectAdHandler(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		((LinearLayout) hairActivity.bannerAdView.getParent()).setVisibility(View.INVISIBLE);
		((RelativeLayout) hairActivity.centerAdView.getParent()).setVisibility(View.VISIBLE);
	}

}
