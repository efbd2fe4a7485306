package com.kk.whslite;

import com.kk.whslite.callbacks.ResultCallback;

/**
 * Receives the save result text, then sends the save-on-exit or the save-complete message depending
 * on the flag, and a reset message in either case.
 */
class SaveCallback implements ResultCallback {

	final HairSelectActivity hairActivity;

	private final boolean saveAfterLoad;

	SaveCallback(HairSelectActivity hairActivity2, boolean saveAfterLoad) {
		hairActivity = hairActivity2;
		this.saveAfterLoad = saveAfterLoad;
	}

	@Override
	public void onResult(Object arg) {
		hairActivity.savedImagePath = (String) arg;

		if (saveAfterLoad) {
			hairActivity.saveErrorHandler.sendEmptyMessage(0);
		} else {
			hairActivity.saveCompleteHandler.sendEmptyMessage(0);
		}
		// The reset message is sent after the save message, so it is handled after it on the same
		// queue.
		hairActivity.resetHandler.sendEmptyMessage(0);
	}
}
