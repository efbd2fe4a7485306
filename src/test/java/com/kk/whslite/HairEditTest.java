/*
 * Edits the third gallery style on the hair screen and checks each result by reading pixels of the
 * shown drawable or values of the view's image matrix. release mimics letting go of a seek bar,
 * and expected colours are worked from TOP, the style's top-left pixel.
 */
package com.kk.whslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.mhslite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairEditTest extends AppTestSupport {

	private static final int TOP = 0xFFB71C1C;

	private HairSelectActivity activity;

	@Before
	public void pickThirdStyle() throws Exception {
		activity = openHairScreen();
		((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 2, 2);
	}

	private int shown(int x, int y) {
		return ((BitmapDrawable) activity.selectView.getDrawable()).getBitmap().getPixel(x, y);
	}

	private SeekBar release(int id, int progress) {
		SeekBar bar = (SeekBar) activity.findViewById(id);
		bar.setProgress(progress);
		// The activity's stop-tracking handler is called directly after setting progress, as a
		// finger lifting off the bar would.
		activity.onStopTrackingTouch(bar);
		return bar;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private float[] matrix() {
		float[] values = new float[9];
		activity.selectView.getImageMatrix().getValues(values);
		return values;
	}

	/** Two fingers, the second (dx, dy) from the first, moving apart to twice that. */
	private void pinch(float dx, float dy) {
		touch(activity.selectView, MotionEvent.ACTION_DOWN, 100, 100);
		touch(activity.selectView, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 100 + dx, 100 + dy);
		touch(activity.selectView, MotionEvent.ACTION_MOVE, 100, 100, 100 + 2 * dx, 100 + 2 * dy);
		touch(activity.selectView, MotionEvent.ACTION_POINTER_UP, 100, 100, 100 + 2 * dx, 100 + 2 * dy);
	}

	@Test
	public void pickedStyleShowsOverTheFaceWithItsControls() {
		assertEquals(TOP, shown(0, 0));
		assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
		assertEquals(View.VISIBLE, activity.horizontalButton.getVisibility());
		assertEquals(View.VISIBLE, activity.colorSettingButton.getVisibility());
	}

	@Test
	public void flipButtonsTurnTheStyleAndLaterFiltersStartFromIt() {
		// A 2x2 base of red, green, blue, black makes each flip visible at pixel (0,0): the
		// vertical flip brings blue from the bottom-left, the horizontal then brings black from
		// the bottom-right.
		activity.baseBitmap = Bitmap.createBitmap(new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.BLACK },
				2, 2, Bitmap.Config.ARGB_8888);
		activity.verticalButton.performClick();
		assertEquals(Color.BLUE, shown(0, 0));
		activity.horizontalButton.performClick();
		assertEquals(Color.BLACK, shown(0, 0));
		// After both flips the base itself holds the turned image, red now at (1,1), so later
		// filters start from it.
		assertEquals(Color.RED, activity.baseBitmap.getPixel(1, 1));
	}

	@Test
	public void rotateBarTurnsTheStyle() {
		((SeekBar) activity.findViewById(R.id.seekRotate)).setProgress(90);
		// Width and height come out swapped for the quarter turn, and the style's top-left colour
		// sits near the new top-right corner.
		assertEquals(120, activity.selectView.getDrawable().getIntrinsicWidth());
		assertEquals(200, activity.selectView.getDrawable().getIntrinsicHeight());
		assertEquals(TOP, shown(110, 10));
		assertEquals(Color.TRANSPARENT, shown(10, 190));
	}

	@Test
	public void fingersMoveAndZoomTheStyle() {
		float[] start = matrix();
		touch(activity.selectView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(activity.selectView, MotionEvent.ACTION_MOVE, 30, 50);
		touch(activity.selectView, MotionEvent.ACTION_UP, 30, 50);
		// Dragging one finger from (10,10) to (30,50) must shift the translation by exactly
		// (20,40).
		assertEquals(start[Matrix.MTRANS_X] + 20, matrix()[Matrix.MTRANS_X], 0.01);
		assertEquals(start[Matrix.MTRANS_Y] + 40, matrix()[Matrix.MTRANS_Y], 0.01);

		// Fingers 100 px apart spreading to 200 give a scale of 2 on both axes.
		pinch(100, 0);
		assertEquals(2, matrix()[Matrix.MSCALE_X], 0.01);
		assertEquals(2, matrix()[Matrix.MSCALE_Y], 0.01);
	}

	@Test
	public void verticalZoomIsSelectedAndScalesOnlyTheHeight() {
		View vZoom = activity.findViewById(R.id.btnVzoom);
		vZoom.performClick();
		assertEquals(R.drawable.left_round_selected, shadowOf(vZoom.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.center_round, shadowOf(activity.findViewById(R.id.btnZoom).getBackground()).getCreatedFromResId());
		// With vertical zoom chosen, the same spread along y alone leaves the x scale at 1.
		pinch(0, 100);
		assertEquals(1, matrix()[Matrix.MSCALE_X], 0.01);
		assertEquals(2, matrix()[Matrix.MSCALE_Y], 0.01);
	}

	@Test
	public void colourPanelSlidesInAndOutKeepingTheResult() {
		activity.colorSettingButton.performClick();
		idleFor(300);
		assertEquals(View.VISIBLE, activity.colorLayout.getVisibility());
		assertEquals(View.GONE, activity.colorSettingButton.getVisibility());
		assertEquals(View.GONE, activity.slidingDrawer.getVisibility());

		release(R.id.seekBarBrightness, 70);
		activity.findViewById(R.id.btnImgCloseColorLayout).performClick();
		idleFor(300);
		assertEquals(View.GONE, activity.colorLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.colorSettingButton.getVisibility());
		assertEquals(View.VISIBLE, activity.slidingDrawer.getVisibility());
		// Closing keeps the brightened image as the new base: 0xB7 + 20 = 0xCB and 0x1C + 20 =
		// 0x30.
		assertEquals(0xFFCB3030, activity.baseBitmap.getPixel(0, 0));
	}

	@Test
	public void filtersApplyOnReleaseWithTheirLabelsAndResetUndoesThem() {
		release(R.id.seekBar, 255);
		assertEquals(0xFFFF1D1D, shown(0, 0));
		release(R.id.seekBarBrightness, 70);
		// Brightness shows progress minus 50; 0x1D + 20 = 0x31 while red stays clamped at 0xFF.
		assertEquals("Brightness (  20  )", text(R.id.textviewBrightness));
		assertEquals(0xFFFF3131, shown(0, 0));
		release(R.id.seekBarContrast, 10);
		assertEquals("Contrast (  2.0  )", text(R.id.textViewContrast));
		// Contrast shows progress / 5; at 2.0 the offset is 128 * (1 - 2) = -128, so 0x31 * 2 -
		// 128 falls below 0 and red 255 * 2 - 128 clamps to 255.
		assertEquals(0xFFFF0000, shown(0, 0));
		release(R.id.seekBarContrast, 5);
		// Going back to 1.0 returns 0xFFFF3131, so contrast is applied to the brightened image
		// each time rather than on top of its last result.
		assertEquals(0xFFFF3131, shown(0, 0));
		release(R.id.seekBarRed, 64);
		release(R.id.seekBarBlue, 0);
		assertEquals("Color  (64 , 128 , 0 )", text(R.id.txtColor));
		// The numbers fit each channel scaled by its slider over 128: 255 * 64 / 128 rounds to
		// 0x80, green 0x31 * 128 / 128 stays, blue times 0 is 0.
		assertEquals(0xFF803100, shown(0, 0));

		activity.findViewById(R.id.btnReset).performClick();
		assertEquals(TOP, shown(0, 0));
		assertEquals(128, ((SeekBar) activity.findViewById(R.id.seekBarRed)).getProgress());
		assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekBarBrightness)).getProgress());
		assertEquals(5, ((SeekBar) activity.findViewById(R.id.seekBarContrast)).getProgress());
	}

	@Test
	public void neutralBrightnessShowsTheStyleUnchangedAndLaterFiltersWork() {
		release(R.id.seekBarBrightness, 70);
		release(R.id.seekBarBrightness, 50);
		assertEquals(TOP, shown(0, 0));
		activity.findViewById(R.id.btnImgCloseColorLayout).performClick();
		assertNotNull(activity.baseBitmap);
		release(R.id.seekBarContrast, 10);
		// Contrast 2.0 on the untouched style: 0xB7 * 2 - 128 = 0xEE, and 0x1C * 2 - 128 clamps to
		// 0.
		assertEquals(0xFFEE0000, shown(0, 0));
	}
}
