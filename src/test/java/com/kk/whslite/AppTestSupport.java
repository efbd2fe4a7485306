/*
 * Base for the Robolectric tests: a fresh API replacement per test, started before and stopped
 * after each, plus helpers that pump the main looper, open the hair screen and send synthetic
 * touches.
 */
package com.kk.whslite;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Runs the API replacement for each test and drives the main looper while the app's own threads
 * work.
 */
abstract class AppTestSupport {

	ApiServer api = new ApiServer();

	@Before
	public void startApi() throws Exception {
		api.start();
	}

	@After
	public void stopApi() {
		api.stop();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of idling plus a 20 ms sleep, about 10 s, so work posted back from
		// background threads gets run between checks.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in 10 s");
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Opens the hair screen as the start button does and waits for its views and settings. */
	static HairSelectActivity openHairScreen() throws InterruptedException {
		Intent intent = new Intent().putExtra("type", 1);
		final HairSelectActivity activity = Robolectric.buildActivity(HairSelectActivity.class, intent)
				.setup().get();
		idleFor(100);
		// A non-null banner view is taken here as the sign that the screen has finished its setup.
		idleUntil(() -> activity.bannerAdView != null);
		return activity;
	}

	static void touch(View view, int action, float... xy) {
		long now = SystemClock.uptimeMillis();
		// Coordinates come in x, y pairs, one per pointer with ids from 0; an odd trailing value
		// is dropped by the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
