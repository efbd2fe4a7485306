/*
 * Slides the settings layout down by its own height over 200 ms and leaves the visibility changes
 * to HideBarAnimationListener at the animation's end.
 */
package com.kk.whslite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class HideBarClickListener implements View.OnClickListener {

	final HairSelectActivity hairActivity;

	HideBarClickListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(View v) {
		// The height is read at click time, so a layout that has not been measured yet (height 0)
		// does not move at all.
		Animation anim = new TranslateAnimation(0, 0, 0, hairActivity.settingLayout.getHeight());
		anim.setDuration(200);

		anim.setAnimationListener(new HideBarAnimationListener(this));

		hairActivity.settingLayout.startAnimation(anim);

	}

}
