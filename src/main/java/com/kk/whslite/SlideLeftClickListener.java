/*
 * Closes the color panel. It first keeps the filtered image by copying filteredBitmap into
 * baseBitmap, then slides the panel left by its full width over 200 ms. SlideLeftAnimationListener
 * finishes the hide when the animation ends.
 */
package com.kk.whslite;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SlideLeftClickListener implements View.OnClickListener {

	final HairSelectActivity hairActivity;

	SlideLeftClickListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(View v) {
		hairActivity.baseBitmap = hairActivity.filteredBitmap;
		Animation anim = new TranslateAnimation(0, -hairActivity.colorLayout.getWidth(), 0, 0);
		anim.setDuration(200);

		anim.setAnimationListener(new SlideLeftAnimationListener(this));

		hairActivity.colorLayout.startAnimation(anim);
	}
}
