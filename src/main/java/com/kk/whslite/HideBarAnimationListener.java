/*
 * Finishes hiding the settings bar. When the slide-down animation ends, the settings layout goes
 * GONE and the right panel, color setting button and sliding drawer become visible again.
 */
package com.kk.whslite;

import android.view.View;
import android.view.animation.Animation;

class HideBarAnimationListener implements Animation.AnimationListener {

	final HideBarClickListener owner;

	HideBarAnimationListener(HideBarClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.hairActivity.rightLayout.setVisibility(View.VISIBLE);
		owner.hairActivity.colorSettingButton.setVisibility(View.VISIBLE);
		owner.hairActivity.settingLayout.setVisibility(View.GONE);
		owner.hairActivity.slidingDrawer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
