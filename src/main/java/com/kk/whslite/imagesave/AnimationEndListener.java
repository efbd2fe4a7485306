/*
 * Turns the end of an Animation into a ResultCallback call with a null result; the start and
 * repeat events do nothing.
 */
package com.kk.whslite.imagesave;

import android.view.animation.Animation;

import com.kk.whslite.callbacks.ResultCallback;

class AnimationEndListener implements Animation.AnimationListener {
    private final ResultCallback callback;

    AnimationEndListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null carries no data, so callers can take this call only as a sign that the
        // animation finished.
        callback.onResult(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
