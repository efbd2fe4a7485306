/*
 * Checks how the hair-selection screen reacts to the settings JSON served for the app's package:
 * stored location, ads that take turns on a timer, forced and optional update dialogs, and ads
 * switched off. Most tests first call serve, which swaps the inherited api server for one reading
 * a fresh temporary directory, so the screen opened afterwards fetches those values. The first
 * test calls no serve and runs against whichever server the support class set up. Time is advanced
 * with idleFor and idleUntil, and dialogs are read back through Robolectric's shadows.
 */
package com.kk.whslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.kk.mhslite.R;
import com.kk.whslite.prefs.PreferenceStore;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest extends AppTestSupport {

	/**
	 * Builds the body from three integers, e.g. serve(1, 0, 2) gives adsEnabled 1, forceUpdateFlag
	 * 0, latestVersionCode 2, with latitude and longitude fixed at "0".
	 */
	private void serve(int ads, int forceUpdate, int latestVersion) throws Exception {
		String settings = "{\"latitude\":\"0\",\"longitude\":\"0\",\"adsEnabled\":" + ads
				+ ",\"forceUpdateFlag\":" + forceUpdate + ",\"latestVersionCode\":" + latestVersion + "}";
		// ApiServer answers app_info.php?package=P with app_info/P.json under its data directory,
		// so the file must be named after the package the app asks for.
		Path dir = Files.createTempDirectory("api");
		Files.createDirectory(dir.resolve("app_info"));
		Files.write(dir.resolve("app_info").resolve("com.kk.mhslite.json"), settings.getBytes("UTF-8"));
		// stop clears the proxy properties and frees the old server; start then points
		// http.proxyHost and http.proxyPort at the new one.
		api.stop();
		api = new ApiServer(dir);
		api.start();
	}

	/**
	 * Reads the parent's visibility because the assertions track the container around each ad
	 * view, not the view itself.
	 */
	private static int visibility(View child) {
		return ((View) child.getParent()).getVisibility();
	}

	@Test
	public void settingsAreStoredAndTheAdsLoadAndTakeTurns() throws Exception {
		HairSelectActivity activity = openHairScreen();
		assertEquals("23.0225", PreferenceStore.getInstance(activity).getLatitude());
		assertEquals("72.5714", PreferenceStore.getInstance(activity).getLongitude());
		idleFor(0);
		assertEquals(View.VISIBLE, visibility(activity.bannerAdView));
		assertEquals(View.GONE, visibility(activity.centerAdView));
		assertTrue(activity.interstitialAd.isLoaded());

		// After one simulated second the non-cancelable remove-ads prompt is expected, so only its
		// button dismisses it.
		idleFor(1000);
		AlertDialog removeAds = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove Center Ads", shadowOf(removeAds).getTitle().toString());
		assertFalse(shadowOf(removeAds).isCancelable());
		removeAds.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertFalse(removeAds.isShowing());

		// After 40 seconds the center ad replaces the banner; closing it swaps them back, and
		// another 40 seconds brings it up again.
		idleFor(40000);
		assertEquals(View.VISIBLE, visibility(activity.centerAdView));
		assertEquals(View.INVISIBLE, visibility(activity.bannerAdView));
		activity.findViewById(R.id.add_closeButton).performClick();
		assertEquals(View.GONE, visibility(activity.centerAdView));
		assertEquals(View.VISIBLE, visibility(activity.bannerAdView));
		idleFor(40000);
		assertEquals(View.VISIBLE, visibility(activity.centerAdView));
	}

	@Test
	public void forcedUpdateAllowsOnlyUpdateNowWhichClosesTheScreen() throws Exception {
		serve(1, 1, 1);
		HairSelectActivity activity = openHairScreen();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update required", shadowOf(update).getTitle().toString());
		assertFalse(shadowOf(update).isCancelable());
		assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals("market://details?id=com.kk.mhslite", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newerVersionOffersAnUpdateThatCanBeCancelled() throws Exception {
		serve(1, 0, 2);
		HairSelectActivity activity = openHairScreen();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Application", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(update.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void adsOffFromTheServerSetsNoAdsUp() throws Exception {
		serve(0, 0, 1);
		// Built directly with type 1; idleUntil waits for the served adsEnabled 0 to reach the
		// preference store before checking that no banner view exists.
		final HairSelectActivity activity = Robolectric.buildActivity(HairSelectActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		idleUntil(() -> !PreferenceStore.getInstance(activity).isAdsEnabled());
		idleFor(100);
		assertNull(activity.bannerAdView);
	}
}
