/*
 * Replays a click on the stored view through MainActivity.onClick when the result arrives; the
 * result argument is ignored, so only the callback's arrival matters.
 */
package com.kk.whslite;

import android.view.View;

import com.kk.whslite.callbacks.ResultCallback;

class ClickReplayCallback implements ResultCallback {

	final MainActivity mainActivity;

	private final View view;

	ClickReplayCallback(MainActivity mainActivity, View v) {
		this.mainActivity = mainActivity;
		view = v;
	}

	@Override
	public void onResult(Object arg) {
		mainActivity.onClick(view);
	}
}
