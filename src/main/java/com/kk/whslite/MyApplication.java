/*
 * Application subclass that adds nothing to the platform's default onCreate.
 */
package com.kk.whslite;

import android.app.Application;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
