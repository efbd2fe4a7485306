/*
 * Splash screen that starts fetching the app list used by the more-apps dialog. After 1000 ms,
 * SplashToMainHandler replaces this activity with MainActivity. The delay is queued only after
 * fetchApps returns.
 */
package com.kk.whslite;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.kk.mhslite.R;
import com.kk.whslite.moreapps.AppListStore;

import java.io.InputStream;

public class SpalshActivity extends Activity {
	public int counter = 0;

	Handler delayHandler = new SplashToMainHandler(this);

	private InputStream inputStream = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_layout);

		AppListStore.getInstance(getApplicationContext()).fetchApps();

		delayHandler.sendEmptyMessageDelayed(0, 1000);
	}

}
