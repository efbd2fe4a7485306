/*
 * Handler that, for any message, posts AdVisibilityTask to the activity's UI thread, where the
 * interstitial is shown if AppCache.enabled is still set.
 */
package com.kk.whslite;

import android.os.Handler;
import android.os.Message;

class UiThreadHandler extends Handler {

	final HairSelectActivity hairActivity;

	UiThreadHandler(HairSelectActivity activity) {
		hairActivity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		hairActivity.runOnUiThread(new AdVisibilityTask(this));
	}
}
