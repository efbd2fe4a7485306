/*
 * Handler that runs the activity's initViews for any message, on the thread whose looper this
 * handler was created with.
 */
package com.kk.whslite;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final HairSelectActivity hairActivity;

	ProgressHandler(HairSelectActivity activity) {
		this.hairActivity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		hairActivity.initViews();
	}
}
