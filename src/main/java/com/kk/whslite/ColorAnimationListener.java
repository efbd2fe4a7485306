package com.kk.whslite;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the colour panel as its slide in starts and hides the colour button; the other half of
 * SlideLeftAnimationListener.
 */
class ColorAnimationListener implements Animation.AnimationListener {

	final HairSelectActivity hairActivity;

	ColorAnimationListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Done at the start rather than the end, so the panel is visible while it slides in and
		// the button is gone at once.
		hairActivity.colorLayout.setVisibility(View.VISIBLE);
		hairActivity.colorSettingButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
