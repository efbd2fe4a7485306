/*
 * Saves the edited picture and checks the JPEG on disk, its MediaStore row and the share dialog
 * that follows, plus the save question asked on back. Tests share the Mens_hair_styler folder
 * under external storage, which saved() reads, and one test changes the JVM's default time zone,
 * put back after each test by restoreZone.
 */
package com.kk.whslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import com.kk.mhslite.R;
import com.kk.whslite.dialogs.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest extends AppTestSupport {

	/**
	 * Captured at construction, before any test changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Mens_hair_styler");

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private HairSelectActivity openWithStyle() throws Exception {
		HairSelectActivity activity = openHairScreen();
		((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 2, 2);
		return activity;
	}

	private File[] saved() {
		File[] files = folder.listFiles();
		// listFiles returns null when the folder is missing, counted here as no saved files.
		return files == null ? new File[0] : files;
	}

	/** The picture: the style over the face, the face showing through beside its slant. */
	private static void assertPicture(File jpeg) throws Exception {
		Bitmap picture;
		try (FileInputStream in = new FileInputStream(jpeg)) {
			picture = BitmapFactory.decodeStream(in);
		}
		assertClose(0xFFB71C1C, picture.getPixel(160, 150));
		assertClose(0xFFF1C27D, picture.getPixel(160, 240));
	}

	private static void assertClose(int expected, int actual) {
		// A per-channel tolerance below 16 absorbs JPEG compression error; alpha is not compared.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
	}

	@Test
	public void saveWritesThePictureWithRealTimesAndOffersToShareIt() throws Exception {
		// A zone where it is now 3 PM, so a 12-hour clock in the name would show 03.
		int shift = (15 - Instant.now().atZone(ZoneOffset.UTC).getHour() + 24) % 24;
		// Example: at 20:00 UTC shift is (15 - 20 + 24) % 24 = 19, taken as -5 to stay within
		// -11..12, giving "GMT-05:00"; the name's hour field must then read 15.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift > 12 ? shift - 24 : shift)));
		HairSelectActivity activity = openWithStyle();
		// The folder made when the screen started is gone by the time of the save.
		assertTrue(folder.delete());
		// Times recorded for the saved row must fall between this and the check below.
		long before = System.currentTimeMillis();
		activity.saveButton.performClick();
		idleUntil(() -> "File Saved.".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(1, saved().length);
		File jpeg = saved()[0];
		// Date then 24-hour time, separated by dashes and an underscore.
		assertTrue(jpeg.getName(), jpeg.getName().matches("\\d{4}-\\d\\d-\\d\\d_15-\\d\\d-\\d\\d\\.jpg"));
		assertPicture(jpeg);

		// The first insert through the content resolver is the gallery row for the saved file.
		ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(jpeg.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
		long taken = row.getAsLong(MediaStore.Images.Media.DATE_TAKEN);
		assertTrue(taken >= before && taken <= System.currentTimeMillis());
		// DATE_ADDED and DATE_MODIFIED hold whole seconds of the same instant that DATE_TAKEN
		// holds in milliseconds.
		assertEquals(taken / 1000, (long) row.getAsLong(MediaStore.Images.Media.DATE_ADDED));
		assertEquals(taken / 1000, (long) row.getAsLong(MediaStore.Images.Media.DATE_MODIFIED));

		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		share.findViewById(R.id.button2).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// button2 shares the saved file by its file Uri; button1 closes the dialog.
		assertEquals("file://" + jpeg.getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		share.findViewById(R.id.button1).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void backThenYesSavesThePictureAndCloses() throws Exception {
		HairSelectActivity activity = openWithStyle();
		activity.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Save?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The file is waited for first; the activity is expected to be finishing by then, with the
		// toast arriving afterwards.
		idleUntil(() -> saved().length == 1);
		assertTrue(activity.isFinishing());
		idleUntil(() -> "File Saved.".equals(ShadowToast.getTextOfLatestToast()));
		assertPicture(saved()[0]);
	}

	@Test
	public void backThenNoOrBackWithoutChangesClosesWithoutSaving() throws Exception {
		HairSelectActivity unchanged = openHairScreen();
		// With no style picked there is nothing to save, so back finishes without asking.
		unchanged.onBackPressed();
		assertTrue(unchanged.isFinishing());

		HairSelectActivity changed = openWithStyle();
		changed.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertTrue(changed.isFinishing());
		// The negative answer still closes the screen but writes nothing to the folder.
		assertEquals(0, saved().length);
	}
}
