package com.kk.whslite.imagesave;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.kk.whslite.callbacks.ResultCallback;

/**
 * Press feedback for buttons: a press shrinks the view a little and keeps it so, a release brings
 * it back and then reports to the callback.
 */
public class TouchFeedback {

	private static final float PRESSED_SCALE = 0.9f;
	private static final int DURATION = 100;

	public static void animatePress(Context context, View view) {
		view.startAnimation(scale(1f, PRESSED_SCALE));
	}

	public static void animateRelease(Context context, View view, ResultCallback callback) {
		Animation animation = scale(PRESSED_SCALE, 1f);
		animation.setAnimationListener(new AnimationEndListener(callback));
		view.startAnimation(animation);
	}

	private static Animation scale(float from, float to) {
		// The scale pivots on the view's centre, half its own width and height.
		Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(DURATION);
		// fillAfter keeps the shrunken size after the press animation ends. Without it the view
		// springs back before the release.
		animation.setFillAfter(true);
		return animation;
	}
}
