/*
 * Handler that shows the remove-ads dialog for any incoming message; the message contents are
 * ignored, so only the moment it is sent matters.
 */
package com.kk.whslite;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final HairSelectActivity hairActivity;

	RefreshHandler(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		hairActivity.showRemoveAdsDialog();
	}

}
