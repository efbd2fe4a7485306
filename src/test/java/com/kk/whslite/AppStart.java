/*
 * Boots the app the way a device launch would. It resolves the launcher activity from the manifest
 * and runs it while the API replacement serves, then builds whatever activity the splash started
 * and prints its button labels.
 */
package com.kk.whslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start under Robolectric (not part of the test run): launches the launcher activity
 * against the API replacement, lets the splash hand over and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer api = new ApiServer();
		api.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			System.out.println("Launched: " + splash.getClass().getSimpleName());
			// The real-time sleep gives the app's own threads time to work; idleFor then moves the
			// main looper's clock a second on so posted and delayed work, such as the splash
			// handing over, runs.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent next = shadowOf(splash).getNextStartedActivity();
			// Robolectric only records the started intent, so the next activity is built from it
			// here.
			Activity main = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			System.out.println("Splash finished: " + splash.isFinishing());
			System.out.println("Showing: " + main.getClass().getSimpleName());
			ViewGroup buttons = (ViewGroup) main.findViewById(com.kk.mhslite.R.id.layoutButtonGroup);
			for (int i = 0; i < buttons.getChildCount(); i++) {
				View button = buttons.getChildAt(i);
				// Each child of the button group is cast to TextView; any other kind of child
				// would throw.
				System.out.println("  button: " + ((TextView) button).getText());
			}
		} finally {
			api.stop();
		}
	}
}
