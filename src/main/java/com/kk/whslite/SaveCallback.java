package com.kk.whslite;

import com.kk.whslite.callbacks.ResultCallback;

/**
 * Receives the save result text, then sends the save-on-exit or the save-complete message depending
 * on the flag, and an interstitial message in either case.
 */
class SaveCallback implements ResultCallback {

	final HairSelectActivity hairActivity;

	private final boolean isExit;

	SaveCallback(HairSelectActivity hairActivity, boolean isExit) {
		this.hairActivity = hairActivity;
		this.isExit = isExit;
	}

	@Override
	public void onResult(Object arg) {
		hairActivity.savedImagePath = (String) arg;

		if (isExit) {
			hairActivity.saveErrorHandler.sendEmptyMessage(0);
		} else {
			hairActivity.saveCompleteHandler.sendEmptyMessage(0);
		}
		// The interstitial message is sent after the save message, so it is handled after it on the
		// same queue.
		hairActivity.interstitialHandler.sendEmptyMessage(0);
	}
}
