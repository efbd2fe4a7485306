/*
 * Covers the hair screen's flows outside editing: the loading dialog and gallery on start, taking
 * a face photo by camera or gallery, the options menu, the settings bar, and the rate, help and
 * share buttons. Photos are 8x8 PNGs of one colour, so reading the face view's top-left pixel
 * shows which photo is in place.
 */
package com.kk.whslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Gallery;

import com.kk.mhslite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairScreenTest extends AppTestSupport {

	private static void writePng(File file, int colour) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(colour);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static int photo(HairSelectActivity activity) {
		return ((BitmapDrawable) ((android.widget.ImageView) activity.findViewById(R.id.photoView))
				.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void openingShowsLoadingThenBuildsTheStyleGallery() throws Exception {
		HairSelectActivity activity = Robolectric.buildActivity(HairSelectActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		// A short idle lets the start-up work finish, so the loading dialog is found already
		// dismissed yet still the latest one shown.
		idleFor(100);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading Hair Styles", shadowOf(loading).getMessage());
		// Type 1 gives the three styles shipped with the app.
		assertEquals(3, ((Gallery) activity.findViewById(R.id.gallery)).getAdapter().getCount());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Mens_hair_styler").isDirectory());
		assertFalse(loading.isShowing());
	}

	/** Starts the button's request and answers it with a photo of the colour where it asks for one. */
	private static void pickPhoto(HairSelectActivity activity, int button, String action, int colour) throws Exception {
		activity.findViewById(button).performClick();
		// The click must have started an activity for result; its intent is answered below as the
		// camera or picker app would.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(action, request.getAction());
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(output == null ? "image/*" : null, request.getType());
		File photo = output != null ? new File(output.getPath()) : File.createTempFile("face", ".png");
		writePng(photo, colour);
		// For the camera the photo is already at the output path, so no data is returned; the
		// picker instead returns the temporary file's Uri.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
				output != null ? null : new Intent().setData(Uri.fromFile(photo)));
		assertEquals(colour, photo(activity));
		// The test expects the camera's output file to be gone after the result and the picked
		// file to remain.
		assertEquals(output == null, photo.exists());
	}

	@Test
	public void cameraOrGalleryPhotoShowsInTheFaceViewAndAnEmptyResultKeepsIt() throws Exception {
		HairSelectActivity activity = openHairScreen();
		pickPhoto(activity, R.id.btnCamera, MediaStore.ACTION_IMAGE_CAPTURE, Color.GREEN);
		// Once a photo is in place the select-images button is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.btnSelectImages).getVisibility());
		pickPhoto(activity, R.id.btnGallary, Intent.ACTION_GET_CONTENT, Color.BLUE);

		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		// An OK result without data and a cancelled result with data must both leave the blue
		// photo shown.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(Uri.parse("file:///none")));
		assertEquals(Color.BLUE, photo(activity));
	}

	@Test
	public void selectImagesOpensTheMenuWhoseItemsRunTheirFlows() throws Exception {
		HairSelectActivity activity = openHairScreen();
		activity.findViewById(R.id.btnSelectImages).performClick();
		idleFor(100);
		String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
		// The menu opens in its own window, taken as the most recently added root view.
		View panel = WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]);
		for (String title : new String[] { "Camera", "Gallery", "Settings" }) {
			ArrayList<View> found = new ArrayList<>();
			panel.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
			// Each title appears exactly once in that window.
			assertEquals(title, 1, found.size());
		}
		// Menu item 1 starts the camera capture and item 2 the content picker; item 0 is used for
		// settings in the next test.
		shadowOf(activity).clickMenuItem(1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		shadowOf(activity).clickMenuItem(2);
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void settingsBarShowsFromTheMenuAndHideBringsTheControlsBack() throws Exception {
		HairSelectActivity activity = openHairScreen();
		((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
		// A style is picked first; then menu item 0 shows the settings bar with zoom and rotate
		// controls, hiding the right column and the drawer.
		shadowOf(activity).clickMenuItem(0);
		assertEquals(View.VISIBLE, activity.settingLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnZoom).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.seekRotate).getVisibility());
		assertEquals(View.GONE, activity.rightLayout.getVisibility());
		assertEquals(View.GONE, activity.slidingDrawer.getVisibility());

		activity.findViewById(R.id.btnHide).performClick();
		// The clock is moved 300 ms on so delayed work started by the hide has run before the
		// checks.
		idleFor(300);
		assertEquals(View.GONE, activity.settingLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.rightLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.colorSettingButton.getVisibility());
		assertEquals(View.VISIBLE, activity.slidingDrawer.getVisibility());
	}

	@Test
	public void rateOpensTheMarketOrToastsAndLaterCloses() throws Exception {
		HairSelectActivity activity = openHairScreen();
		activity.findViewById(R.id.btnRate).performClick();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		// The positive button launches a view of the market link for this package.
		assertEquals("market://details?id=com.kk.mhslite", shadowOf(activity).getNextStartedActivity().getDataString());

		// checkActivities(true) makes Robolectric fail starts that no activity can handle, so the
		// second try takes the app's not-found path and shows the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnRate).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.btnRate).performClick();
		rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(rate.isShowing());
	}

	@Test
	public void helpAndShareFromTheHairScreen() throws Exception {
		HairSelectActivity activity = openHairScreen();
		activity.findViewById(R.id.btnHelp).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.btnCancel).performClick();
		assertFalse(help.isShowing());

		activity.findViewById(R.id.btnShare).performClick();
		// The share button opens a chooser, so the send intent sits inside it as EXTRA_INTENT; its
		// text ends with the package's market details link.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.kk.mhslite"));
	}
}
