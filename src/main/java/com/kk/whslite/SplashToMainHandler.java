/*
 * Handler that, for any message, finishes the splash activity and starts MainActivity from it;
 * finish only marks the activity to close, so startActivity still works after it.
 */
package com.kk.whslite;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashToMainHandler extends Handler {

	final SpalshActivity splashActivity;

	SplashToMainHandler(SpalshActivity splash) {
		this.splashActivity = splash;
	}

	@Override
	public void dispatchMessage(Message msg) {
		Intent mainIntent = new Intent(splashActivity, MainActivity.class);
		splashActivity.finish();
		splashActivity.startActivity(mainIntent);
	}

}
