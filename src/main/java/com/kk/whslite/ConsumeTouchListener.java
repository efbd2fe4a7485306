/*
 * Marks every touch event on the view as consumed, so the view's own touch handling and any click
 * listener on it are skipped.
 */
package com.kk.whslite;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

	final HairSelectActivity hairActivity;

	ConsumeTouchListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
