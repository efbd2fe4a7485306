/*
 * When the color panel's slide-left animation ends, hides the panel with GONE and brings back the
 * color setting button and sliding drawer. Start and repeat events need no action.
 */
package com.kk.whslite;

import android.view.View;
import android.view.animation.Animation;

class SlideLeftAnimationListener implements Animation.AnimationListener {

	final SlideLeftClickListener owner;

	SlideLeftAnimationListener(SlideLeftClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.hairActivity.colorSettingButton.setVisibility(View.VISIBLE);
		owner.hairActivity.colorLayout.setVisibility(View.GONE);
		owner.hairActivity.slidingDrawer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
