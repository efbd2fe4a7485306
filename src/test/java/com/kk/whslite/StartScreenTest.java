/*
 * Drives the launch flow and main menu: the splash screen caching the app list and handing over,
 * the start button's press animation, and the share, about and more-apps actions. The main field
 * builds a fresh MainActivity for each test, and started intents are read back through its shadow,
 * with chooser intents unwrapped from EXTRA_INTENT. The more-apps tests fill AppListStore
 * directly, from the shipped allAps.json or from text that isn't JSON, so the dialog and parser
 * are checked without waiting on the network.
 */
package com.kk.whslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.mhslite.R;
import com.kk.whslite.moreapps.AppInfo;
import com.kk.whslite.moreapps.AppListStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends AppTestSupport {

	/**
	 * JUnit creates a new test instance per method, so each test gets its own fully set-up
	 * MainActivity.
	 */
	private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void splashCachesTheAppListAndHandsOverAfterOneSecond() throws Exception {
		SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
		final AppListStore store = AppListStore.getInstance(splash);
		// Waits until the splash has fetched and cached three apps; it must still be open then,
		// and only a further second later does it finish and start MainActivity.
		idleUntil(() -> store.loadApps().size() == 3);
		assertEquals("Café Frames", store.loadApps().get(1).getName());
		assertFalse(splash.isFinishing());
		idleFor(1000);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonPlaysPressFeedbackThenStartOpensTheHairScreen() throws Exception {
		View start = main.findViewById(R.id.btnStart);
		// ACTION_DOWN alone only starts the press animation; nothing is launched until ACTION_UP
		// plus 200 ms of idling, after which HairSelectActivity receives type 1.
		touch(start, MotionEvent.ACTION_DOWN, 5, 5);
		assertNotNull(start.getAnimation());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		touch(start, MotionEvent.ACTION_UP, 5, 5);
		idleFor(200);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HairSelectActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
	}

	@Test
	public void shareSendsTheShareTextWithTheStoreLink() {
		main.onClick(main.findViewById(R.id.btnShare));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The share intent is wrapped in a chooser, so the ACTION_SEND sits in EXTRA_INTENT; its
		// text is the share string followed by the package name.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.app_share_text) + "com.kk.mhslite",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutOpensAMailChooserAndCloses() {
		main.onClick(main.findViewById(R.id.btnInfo));
		Dialog about = ShadowDialog.getLatestDialog();
		about.findViewById(R.id.txtEmail).performClick();
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@app.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		about.findViewById(R.id.btnCloseDialog).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void moreAppsListsTheCachedAppsAndOpensTheMarket() throws Exception {
		// Caches the same JSON the stub server ships, read relative to the project root, so row 1
		// matches the splash test's second entry.
		AppListStore.getInstance(main).saveApps(new String(
				java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/api/data/allAps.json")), "UTF-8"));
		main.onClick(main.findViewById(R.id.btnApp));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.appListView);
		// Robolectric does not lay out ListView rows on its own; populateItems creates them so
		// getChildAt returns a row.
		shadowOf(list).populateItems();
		View row = list.getChildAt(1);
		assertEquals("Café Frames", ((TextView) row.findViewById(R.id.lblName)).getText().toString());
		assertEquals("Ratting : 3.9/5", ((TextView) row.findViewById(R.id.lblRatting)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable());

		shadowOf(list).performItemClick(1);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.example.cafeframes", market.getDataString());

		// With activity checking on, startActivity throws when no activity resolves the market
		// intent, and the test expects that failure to surface as the toast.
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(list).performItemClick(0);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreAppsIsEmptyWhenTheCacheIsUnreadable() {
		// Text that cannot be parsed as the app list yields an empty list rather than an
		// exception.
		AppListStore.getInstance(main).saveApps("not json");
		List<AppInfo> apps = AppListStore.getInstance(main).loadApps();
		assertTrue(apps.isEmpty());
	}
}
