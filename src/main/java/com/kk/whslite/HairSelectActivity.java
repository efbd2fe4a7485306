/*
 * Runs the hair-styling screen: a photo (the default face, a camera shot or a gallery pick) sits
 * under a hair overlay picked from a gallery, which the user drags, pinches, rotates, flips and
 * recolors. onCreate shows a progress dialog, posts a delayed message and starts an AppInfoTask,
 * and initViews looks up and wires the controls to this activity's click, touch and seek-bar
 * callbacks before dismissing that dialog. The filter sliders share baseBitmap, filteredBitmap and
 * lastSeek, so each new slider works on the previous one's result, while touch gestures share
 * savedMatrix and startMatrix. Saving hides the controls, copies the layout's drawing cache and
 * hands the copy to ImageSaver; setupAds and loadBannerAd set up and swap the ad containers.
 */
package com.kk.whslite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kk.mhslite.R;
import com.kk.whslite.adapter.HairStyleAdapter;
import com.kk.whslite.cache.AppCache;
import com.kk.whslite.components.RotateImageView;
import com.kk.whslite.dialogs.RateDialogHelper;
import com.kk.whslite.dialogs.UpdateDialogHelper;
import com.kk.whslite.imagesave.ImageFilter;
import com.kk.whslite.imagesave.ImageSaver;
import com.kk.whslite.imagesave.ShareHelper;
import com.kk.whslite.moreapps.HelpDialog;
import com.kk.whslite.network.AppInfoTask;
import com.kk.whslite.prefs.PreferenceStore;

import java.io.File;
import java.util.Date;
import java.util.Random;

/**
 * 
 * @Description: Show Hair Style and edit style
 * 
 */
public class HairSelectActivity extends Activity implements OnClickListener,
		OnTouchListener, OnSeekBarChangeListener {
	/**
	 * Fallback size; onCreate overwrites both with the display size, and initViews uses them to
	 * center the overlay.
	 */
	private int screenWidth = 320;
	private int screenHeight = 480;
	private Gallery styleGallery;
	private ImageView photoView;
	RotateImageView selectView;
	private SeekBar rotateSeek;
	private SeekBar blendSeek;
	SeekBar brightnessSeek;
	SeekBar contrastSeek;
	private File cameraFile;
	ImageButton colorSettingButton;
	ImageButton saveButton;
	private ImageButton cameraButton;
	private ImageButton galleryButton;
	private Button hideButton;
	private ImageButton rateButton;
	private ImageButton helpButton;
	private ImageButton shareButton;

	ImageButton verticalButton;
	ImageButton horizontalButton;
	private ImageButton zoomButton;
	private ImageButton vZoomButton;
	private ImageButton hZoomButton;
	SeekBar redSeek;
	SeekBar greenSeek;
	SeekBar blueSeek;

	SlidingDrawer slidingDrawer;
	RelativeLayout settingLayout;
	private Button selectImagesButton;
	LinearLayout colorLayout;
	LinearLayout rightLayout;
	AbsoluteLayout absoluteLayout;
	AdView centerAdView;
	AdView bannerAdView;
	InterstitialAd interstitialAd;

	/**
	 * Request codes for startActivityForResult; onCreateOptionsMenu also reuses them as menu item
	 * ids, with 0 for Settings.
	 */
	private static final int TAKE_PHOTO_CODE = 1;
	private static final int GET_FROM_GALLARY = 2;

	int touchMode = 0;
	/**
	 * Hair style category read from the launching intent's "type" extra and passed to
	 * HairStyleAdapter.
	 */
	private int styleType = 0;
	/**
	 * Source bitmap that filters, flips and rotation start from; when the user moves to a
	 * different filter slider, filteredBitmap replaces it so effects stack.
	 */
	Bitmap baseBitmap;
	private boolean firstRun = true;
	float scaleFactor;
	/**
	 * Slider that produced filteredBitmap; the red, green and blue sliders all record redSeek, so
	 * the three count as one filter.
	 */
	private SeekBar lastSeek;

	/**
	 * Pinch axis. It takes modeZoomCenter for uniform scaling, modeZoomAxes for vertical only, or
	 * RotateImageView.ZOOM_HORIZONTAL for horizontal only. onClick sets it to match the zoom
	 * buttons.
	 */
	int zoomMode = 1;
	float rotationAngle;
	Bitmap previewBitmap;
	ProgressDialog progressDialog;

	/**
	 * Latest filter output, the bitmap shown in selectView after a slider is released.
	 */
	Bitmap filteredBitmap;
	String savedImagePath;

	/**
	 * 40 seconds in milliseconds.
	 */
	int adDelay = 1000 * 40;
	/**
	 * Current overlay transform; onTouch rebuilds it from startMatrix on each move and applies it
	 * to the touched view.
	 */
	Matrix savedMatrix = new Matrix();
	/**
	 * Snapshot of savedMatrix taken when a gesture starts, so each move is measured from it
	 * instead of being added to the last move.
	 */
	Matrix startMatrix = new Matrix();

	boolean ready = true;

	/**
	 * Gesture state: modeNone, modeZoomCenter for a one-finger drag, or modeZoomAxes while
	 * pinching; it reuses the zoom constants as its values.
	 */
	int dragState = 0;

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger gap when the pinch began; the pinch scale is the current gap divided by this.
	 */
	float oldDistance = 1f;

	/**
	 * Root of external storage; the Mens_hair_styler folder under it holds camera files and is
	 * created in initViews.
	 */
	String storageDir = Environment.getExternalStorageDirectory().toString();

	final int modeNone = 0;
	final int modeZoomCenter = 1;
	final int modeZoomAxes = 2;

	private float zoomStartX = 0;
	private float zoomStartY = 0;

	int transparentResId;

	/**
	 * Set when a new photo loads and cleared on save; onBackPressed asks about saving only while
	 * it is true.
	 */
	boolean hasUnsavedChanges = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("REQUEST CODE: " + requestCode);
		// Cancelled results are ignored, leaving the current photo in place.
		if (resultCode == RESULT_OK) {
			if (requestCode == TAKE_PHOTO_CODE) {
				try {
					// cameraFile is the path onClick passed as EXTRA_OUTPUT, so the camera wrote
					// the photo there.
					Uri photoUri = Uri.fromFile(cameraFile);
					Bitmap selectedBitmap = loadBitmap(photoUri);
					photoView.setImageBitmap(selectedBitmap);
					Log.v("Mens Hair Styler", selectedBitmap.getWidth() + "   "
							+ selectedBitmap.getHeight());
					selectImagesButton.setVisibility(View.GONE);
					// The file is removed once decoded, since photoView now holds the bitmap.
					cameraFile.delete();
					hasUnsavedChanges = true;
				} catch (Exception e) {
					// Any failure, such as a missing file, is only logged and the photo stays as
					// it was.
					Log.e("Mens Hair Styler", "Exception in Camera:" + e);
				}
			} else if (requestCode == GET_FROM_GALLARY) {
				try {
					// data may be null or carry no Uri; the resulting exception is caught below
					// and only logged.
					Bitmap bitmap = loadBitmap(data.getData());
					photoView.setImageBitmap(bitmap);
					selectImagesButton.setVisibility(View.GONE);
					hasUnsavedChanges = true;
				} catch (Exception e) {
					Log.e("Mens Hair Styler", "Exception in Gallary:" + e);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {

		if (hasUnsavedChanges) {
			AlertDialog.Builder builder;

			// One listener instance handles both YES and NO, so it has to tell them apart by the
			// button id it receives.
			DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener(
					this);

			builder = new AlertDialog.Builder(this);
			builder.setTitle("Alert");
			builder.setMessage("Do you want to Save?")
					.setPositiveButton("YES", exitDialogListener)
					.setNegativeButton("NO", exitDialogListener).show();

		} else {
			// With nothing unsaved, the screen closes at once.
			super.onBackPressed();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// A failure in any branch is caught at the end and only its message is printed.
		try {
			if (v == colorSettingButton) {
				slidingDrawer.setVisibility(View.GONE);
				// Slides the color panel in from one panel-width to the left over 200 ms;
				// fillAfter keeps it at the end position.
				TranslateAnimation animation = new TranslateAnimation(
						-colorLayout.getWidth(), 0, 0, 0);
				animation.setDuration(200);
				animation.setFillEnabled(true);
				animation.setFillAfter(true);

				animation.setAnimationListener(new ColorAnimationListener(this));

				colorLayout.startAnimation(animation);
			} else if (v == verticalButton) {

				// Flips the current base rather than filteredBitmap and makes the flip the new
				// base, so later filters and rotation start from it.
				Bitmap flippedBitmap = ImageFilter.flipBitmap(baseBitmap, 1);
				selectView.setImageDrawable(new BitmapDrawable(flippedBitmap));
				baseBitmap = flippedBitmap;

			} else if (v == horizontalButton) {

				Bitmap flippedBitmap = ImageFilter.flipBitmap(baseBitmap, 2);
				selectView.setImageDrawable(new BitmapDrawable(flippedBitmap));
				baseBitmap = flippedBitmap;

			} else if (v == zoomButton) {

				// The three zoom buttons act as one segmented control: the pressed one gets its
				// selected background and the other two are reset.
				zoomButton
						.setBackgroundResource(R.drawable.center_round_selected);
				vZoomButton.setBackgroundResource(R.drawable.left_round);
				hZoomButton.setBackgroundResource(R.drawable.right_round);

				// onTouch reads zoomMode to choose the pinch axis, while RotateImageView is given
				// its own zoom constant.
				zoomMode = modeZoomCenter;

				selectView.setZoomMode(RotateImageView.ZOOM_UNIFORM);

			} else if (v == vZoomButton) {

				vZoomButton
						.setBackgroundResource(R.drawable.left_round_selected);
				hZoomButton.setBackgroundResource(R.drawable.right_round);
				zoomButton.setBackgroundResource(R.drawable.center_round);

				zoomMode = modeZoomAxes;

				selectView.setZoomMode(RotateImageView.ZOOM_VERTICAL);

			} else if (v == hZoomButton) {

				hZoomButton
						.setBackgroundResource(R.drawable.right_round_selected);
				vZoomButton.setBackgroundResource(R.drawable.left_round);
				zoomButton.setBackgroundResource(R.drawable.center_round);

				zoomMode = RotateImageView.ZOOM_HORIZONTAL;

				selectView.setZoomMode(RotateImageView.ZOOM_HORIZONTAL);
			} else if (v == saveButton) {

				// prepareSave starts the save in the background; the flag is cleared without
				// waiting for the save to finish.
				prepareSave();
				hasUnsavedChanges = false;

			} else if (v == cameraButton) {
				// Named after the current time in milliseconds, so separate shots get separate
				// names.
				cameraFile = new File(storageDir + "/"
						+ "Mens_hair_styler" + "/" + new Date().getTime() + ".jpg");

				Intent captureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile));
				// onActivityResult reads the photo back from cameraFile under TAKE_PHOTO_CODE.
				startActivityForResult(captureIntent, TAKE_PHOTO_CODE);

			} else if (v == galleryButton) {
				// Any app that returns image content can answer; its Uri arrives in
				// onActivityResult's data.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, GET_FROM_GALLARY);

			} else if (v == rateButton) {
				RateDialogHelper dialog = new RateDialogHelper();
				dialog.showRateDialog(this);

			} else if (v == helpButton) {
				HelpDialog dialog = new HelpDialog(this);
				dialog.show();
			} else if (v == shareButton) {
				ShareHelper.shareApp(this);
			} else if (v.getId() == R.id.add_closeButton) {
				loadBannerAd();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// These replace the 320x480 defaults; initViews uses them to place the overlay.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		// Kept in the field so initViews can dismiss it once the screen is built.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading Hair Styles");
		progressDialog.show();

		rotationAngle = 0;

		// The message reaches ProgressHandler 100 ms later, after the dialog has been shown.
		startupHandler.sendEmptyMessageDelayed(0, 100);

		// Fetches info for this package in the background; ConfigCallback receives the result.
		AppInfoTask configTask = new AppInfoTask(this,new ConfigCallback(this));
		configTask.execute(getPackageName());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// showInterstitial checks for null, so clearing the reference stops any later show.
		interstitialAd = null;
		try {
			// If setupAds never ran, these fields are null; the exception is swallowed so
			// super.onDestroy still runs.
			bannerAdView.destroy();
			centerAdView.destroy();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android
	 * .widget.SeekBar, int, boolean)
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		if (seekBar == rotateSeek) {
			Log.v("Mens Hair Styler", "transformSeek Bar:" + progress);
			// Only 0 to 360 degrees are applied; each change rotates baseBitmap from scratch at
			// unit scale, so turns don't add up.
			if (progress <= 360 && progress >= 0) {
				rotationAngle = progress;
				applyRotation(1f, 1f, rotationAngle);
			}
		} else if (seekBar == brightnessSeek) {
			// The label shows progress minus half the max, in integer math; with a max of 100,
			// progress 30 reads -20.
			int numericValue = brightnessSeek.getProgress()
					- (brightnessSeek.getMax() / 2);
			((TextView) findViewById(R.id.textviewBrightness))
					.setText("Brightness (  " + numericValue + "  )");

		} else if (seekBar == contrastSeek) {
			// Progress 5 reads 1.0 and progress 12 reads 2.4.
			float numericValue = contrastSeek.getProgress() / 5f;
			((TextView) findViewById(R.id.textViewContrast))
					.setText("Contrast (  " + numericValue + "  )");

		} else if (seekBar == redSeek || seekBar == greenSeek
				|| seekBar == blueSeek) {
			((TextView) findViewById(R.id.txtColor)).setText("Color  ("
					+ redSeek.getProgress() + " , " + greenSeek.getProgress()
					+ " , " + blueSeek.getProgress() + " )");
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android
	 * .widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android
	 * .widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Filters run only when a slider is released, so one drag builds one new bitmap instead of
		// one per step.
		if (seekBar == blendSeek) {
			int progress = blendSeek.getProgress();
			Bitmap bm = null;

			// Coming from another slider commits that slider's output as the new base; moving the
			// same slider again reapplies to the unchanged base, so its effect replaces the last
			// one instead of compounding.
			if (lastSeek != null && lastSeek != blendSeek) {
				baseBitmap = filteredBitmap;
			}
			lastSeek = blendSeek;

			// With the max of 255 set in initViews, this is 0 at every position except 255, where
			// it is 1.
			int multiple = progress / 255;
			bm = ImageFilter.applyBlend(baseBitmap, progress, multiple,
					multiple);
			selectView.setImageDrawable(new BitmapDrawable(bm));
			filteredBitmap = bm;

		} else if (seekBar == brightnessSeek) {
			// At the neutral progress (50) the value is 0, so the style shows unbrightened.
			float value = brightnessSeek.getProgress()
					- (brightnessSeek.getMax() / 2f);

			// Same commit rule as for blend.
			if (lastSeek != null && lastSeek != brightnessSeek) {
				baseBitmap = filteredBitmap;
			}
			lastSeek = brightnessSeek;

			Bitmap bm = ImageFilter.applyBrightness(baseBitmap, value);
			selectView.setImageDrawable(new BitmapDrawable(bm));
			filteredBitmap = bm;
		} else if (seekBar == contrastSeek) {
			// Same scale as the label: progress 10 gives contrast 2.0.
			float value = contrastSeek.getProgress() / 5f;
			if (lastSeek != null && lastSeek != contrastSeek) {
				baseBitmap = filteredBitmap;
			}
			lastSeek = contrastSeek;

			Bitmap bm = ImageFilter.applyContrast(baseBitmap, value);
			selectView.setImageDrawable(new BitmapDrawable(bm));
			filteredBitmap = bm;

		} else if (seekBar == redSeek || seekBar == greenSeek
				|| seekBar == blueSeek) {
			// Moving between red, green and blue never commits, because this test skips all three
			// and lastSeek is always set to redSeek.
			if (lastSeek != null && lastSeek != redSeek && lastSeek != greenSeek
					&& lastSeek != blueSeek) {
				baseBitmap = filteredBitmap;
			}
			lastSeek = redSeek;

			// Each channel is scaled so progress 128 gives 1.0, 64 gives 0.5 and 255 gives about
			// 1.99.
			float rValue = redSeek.getProgress() / 128f;
			float gValue = greenSeek.getProgress() / 128f;
			float bValue = blueSeek.getProgress() / 128f;
			Bitmap bm = ImageFilter.applyColorTint(baseBitmap, rValue, gValue,
					bValue);

			selectView.setImageDrawable(new BitmapDrawable(bm));
			filteredBitmap = bm;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent mevent) {
		// Any exception, such as reading a second pointer that is gone, is swallowed and the event
		// still counts as handled.
		try {
			switch (mevent.getAction() & MotionEvent.ACTION_MASK) {
			// primary finger down
			case MotionEvent.ACTION_DOWN:

				// A drag starts from the current transform and the touch point.
				startMatrix.set(savedMatrix);
				startPoint.set(mevent.getX(), mevent.getY());
				Log.d("Touch", "mode=DRAG");
				dragState = modeZoomCenter;
				break;

			// primary finger up
			case MotionEvent.ACTION_UP:

				startMatrix.set(savedMatrix);
				startPoint.set(mevent.getY(), mevent.getX());
				Log.d("Touch", "mode=DRAG");
				// This state does not last: with no break, control falls into the pointer-up case
				// and ends at modeNone.
				dragState = modeZoomCenter;

			case MotionEvent.ACTION_POINTER_UP:

				// Lifting any finger ends the gesture; moves are ignored until the next
				// ACTION_DOWN or a new pinch.
				dragState = modeNone;
				Log.d("Touch", "mode=NONE");
				break;

			case MotionEvent.ACTION_MOVE:
				if (dragState == modeZoomCenter) {

					// Rebuilt from the start snapshot each move: down at (100,100) and moved to
					// (130,90) gives a translation of (30,-10) from where the gesture began.
					savedMatrix.set(startMatrix);
					savedMatrix.postTranslate(mevent.getX() - startPoint.x,
							mevent.getY() - startPoint.y);

				} else if (dragState == modeZoomAxes) {

					float newDist = spacing(mevent);
					Log.d("Touch", "newDist=" + newDist);
					// Gaps of 10 px or less are skipped, leaving the transform as it was.
					if (newDist > 10f) {
						savedMatrix.set(startMatrix);
						// A gap growing from 100 to 150 px gives scale 1.5, about the midpoint
						// fixed when the pinch began.
						float scale = newDist / oldDistance;

						// zoomMode picks the axes: both, vertical only or horizontal only; any
						// other value leaves just the reset to startMatrix.
						if (zoomMode == modeZoomCenter) {
							savedMatrix.postScale(scale, scale, midPoint.x,
									midPoint.y);

						} else if (zoomMode == modeZoomAxes) {
							savedMatrix.postScale(1f, scale, midPoint.x,
									midPoint.y);
						} else if (zoomMode == RotateImageView.ZOOM_HORIZONTAL) {
							savedMatrix.postScale(scale, 1f, midPoint.x,
									midPoint.y);
						}
					}
				}

				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = spacing(mevent);
				Log.d("Touch", "oldDist=" + oldDistance);
				// A pinch starts only when the two fingers are more than 10 px apart; otherwise
				// the gesture state stays as it was.
				if (oldDistance > 10f) {
					startMatrix.set(savedMatrix);
					midPoint(midPoint, mevent);
					dragState = modeZoomAxes;
					Log.d("Touch", "mode=ZOOM");
				}

				break;

			}
			((ImageView) v).setImageMatrix(savedMatrix);
		} catch (Exception ex) {
		}

		// Returning true consumes the event, which keeps the moves after ACTION_DOWN coming to
		// this listener.
		return true;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#openOptionsMenu()
	 */
	@Override
	public void openOptionsMenu() {

		super.openOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids reuse the request codes so onOptionsItemSelected can send them to the matching
		// buttons.
		menu.add(0, TAKE_PHOTO_CODE, 0, "Camera");
		menu.add(0, GET_FROM_GALLARY, 0, "Gallery");
		menu.add(0, 0, 0, "Settings");
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Camera and Gallery run the same flows as their buttons; Settings shows the settings bar in
	 * place of what HideBarAnimationListener brings back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == TAKE_PHOTO_CODE) {
			onClick(cameraButton);
		} else if (item.getItemId() == GET_FROM_GALLARY) {
			onClick(galleryButton);
		} else {
			rightLayout.setVisibility(View.GONE);
			colorSettingButton.setVisibility(View.GONE);
			slidingDrawer.setVisibility(View.GONE);
			settingLayout.setVisibility(View.VISIBLE);
		}
		return true;
	}

	/**
	 * The rotated drawable is built from baseBitmap, and is set on selectView only while firstRun
	 * is true.
	 */
	final void applyRotation(float scaleX, float scaleY, float degrees) {
		Drawable drawable = ImageFilter.rotateDrawable(baseBitmap, scaleX,
				scaleY, degrees);
		if (firstRun) {
			selectView.setImageDrawable(drawable);
		}
	}

	/**
	 * Adds a random offset of 0 to 0.0039998 to positive values and returns zero or negative ones
	 * unchanged, so "12.5" becomes a value from 12.5 up to 12.5039998. A string that isn't a
	 * number throws NumberFormatException.
	 */
	final double parseCoordinate(String value) {
		return (Double.parseDouble(value) > 0) ? Double.parseDouble(value)
				+ ((random.nextInt(39999) / 10000000.0)) : Double
				.parseDouble(value);
	}

	/**
	 * Determine the space between the first two fingers
	 */
	private float spacing(MotionEvent event) {
		// Needs two pointers; fingers at (0,0) and (3,4) give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * These handlers and Random fields are created along with the instance, so they exist before
	 * onCreate runs.
	 */
	Handler removeAdsDialogHandler = new RefreshHandler(this);

	Handler centerAdHandler = new HairSelectAdHandler(this);

	int adOpenCount = 0;
	Random random = new Random();

	Handler startupHandler = new ProgressHandler(this);

	Handler interstitialHandler = new UiThreadHandler(this);
	Random random2 = new Random();

	Handler saveCompleteHandler = new SaveCompleteHandler(this);
	Handler saveErrorHandler = new SaveErrorHandler(this);

	/**
	 * Loads the picked photo and hides the select-images button.
	 */
	private Bitmap loadBitmap(Uri imageFileUri) {
		Bitmap bitmap = ImageFilter.decodeUri(imageFileUri, this);

		selectImagesButton.setVisibility(View.GONE);
		return bitmap;
	}

	/**
	 * Writes into the given point instead of making a new one; fingers at (100,200) and (300,400)
	 * give (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * isMandatory is passed through to UpdateDialogHelper unchanged.
	 */
	final void showUpdateDialog(boolean isMandatory) {

		UpdateDialogHelper dialog = new UpdateDialogHelper();
		dialog.showUpdateDialog(this, isMandatory);
	}

	final void saveBitmap(boolean isExit) {

		// Replaces the field, dropping the reference to the startup dialog; isExit is handed to
		// SaveCallback along with this activity.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("File Saveing...");
		progressDialog.show();
		// Captures the layout's drawing cache, so it includes the photo and the overlaid hair
		// together. The cache is turned on here for the save on exit, which skips prepareSave, and
		// copied, since closing the screen recycles it.
		absoluteLayout.setDrawingCacheEnabled(true);
		final Bitmap drawnBMP = absoluteLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

		ImageSaver saver = new ImageSaver(this);
		saver.saveBitmapAsync(drawnBMP, new SaveCallback(this, isExit));
	}

	final void setupAds() {
		bannerAdView = (AdView) this.findViewById(R.id.adView);
		((LinearLayout) bannerAdView.getParent()).setVisibility(View.GONE);
		centerAdView = (AdView) findViewById(R.id.adViewCenter);
		// The center ad view is made visible but its parent is hidden, so neither ad shows until
		// loadBannerAd switches containers.
		centerAdView.setVisibility(View.VISIBLE);
		((RelativeLayout) centerAdView.getParent())
				.setVisibility(View.GONE);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_id));

		// The interstitial setup is posted to the UI thread through AdLoadRunnable.
		runOnUiThread(new AdLoadRunnable(this));

		View button = findViewById(R.id.add_closeButton);
		button.setOnClickListener(this);

		// The remove-ads dialog follows 1 s later, only when AppCache.enabled is set.
		if (AppCache.enabled) {
			removeAdsDialogHandler.sendEmptyMessageDelayed(0, 1000);
		}

	}

	/**
	 * Hides the center ad container and shows the banner container, then loads an ad into
	 * centerAdView only when AppCache.enabled is set.
	 */
	final void loadBannerAd() {
		((RelativeLayout) centerAdView.getParent())
				.setVisibility(View.GONE);
		((LinearLayout) bannerAdView.getParent()).setVisibility(View.VISIBLE);

		if (AppCache.enabled) {
			AdRequest.Builder builder = new AdRequest.Builder();
			// The latitude is checked and then set by separate parseCoordinate calls, so each gets
			// its own random offset; a stored latitude of 0 or below sends no location.
			if (parseCoordinate(PreferenceStore.getInstance(this).getLatitude()) > 0) {
				Location loc = new Location("");
				loc.setLatitude(parseCoordinate(PreferenceStore.getInstance(
						this).getLatitude()));
				loc.setLongitude(parseCoordinate(PreferenceStore.getInstance(
						this).getLongitude()));
				builder.setLocation(loc);
			}

			AdRequest adRequest = builder.build();
			centerAdView.loadAd(adRequest);
			// The listener is attached after loadAd has been called.
			centerAdView.setAdListener(new AdFallbackListener(this));
		}
	}

	final void showInterstitial() {
		// An ad that is not yet loaded is skipped silently, with no retry here.
		if (interstitialAd != null && interstitialAd.isLoaded()) {

			interstitialAd.show();

		}
	}

	final void initViews() {
		styleGallery = (Gallery) this.findViewById(R.id.gallery);
		styleGallery.setSpacing(3);
		styleGallery.setPadding(2, 2, 2, 2);

		photoView = (ImageView) this.findViewById(R.id.photoView);
		selectView = (RotateImageView) this.findViewById(R.id.selectView);

		blendSeek = (SeekBar) this.findViewById(R.id.seekBar);
		brightnessSeek = (SeekBar) this.findViewById(R.id.seekBarBrightness);
		contrastSeek = (SeekBar) this.findViewById(R.id.seekBarContrast);

		// Blend runs from 0 to 255; the blend branch of onStopTrackingTouch relies on this range.
		blendSeek.setMax(255);

		blendSeek.setOnSeekBarChangeListener(this);
		brightnessSeek.setOnSeekBarChangeListener(this);
		contrastSeek.setOnSeekBarChangeListener(this);
		// Throws if the launching intent carries no extras.
		styleType = getIntent().getExtras().getInt("type");

		settingLayout = (RelativeLayout) this.findViewById(R.id.settingLayout);
		rightLayout = (LinearLayout) findViewById(R.id.layout_right);

		hideButton = (Button) this.findViewById(R.id.btnHide);

		selectImagesButton = (Button) this.findViewById(R.id.btnSelectImages);

		colorSettingButton = (ImageButton) this
				.findViewById(R.id.btnColorSetting);

		colorSettingButton.setVisibility(View.GONE);

		rightLayout.setVisibility(View.VISIBLE);
		saveButton = (ImageButton) this.findViewById(R.id.btnSave);

		galleryButton = (ImageButton) this.findViewById(R.id.btnGallary);
		cameraButton = (ImageButton) this.findViewById(R.id.btnCamera);
		rateButton = (ImageButton) this.findViewById(R.id.btnRate);
		helpButton = (ImageButton) this.findViewById(R.id.btnHelp);
		horizontalButton = (ImageButton) this
				.findViewById(R.id.btnImageorizontal);
		verticalButton = (ImageButton) this.findViewById(R.id.btnImageVertical);
		shareButton = (ImageButton) this.findViewById(R.id.btnShare);

		// The flip buttons start hidden; only their listeners are set here.
		horizontalButton.setVisibility(View.GONE);
		verticalButton.setVisibility(View.GONE);

		zoomButton = (ImageButton) this.findViewById(R.id.btnZoom);
		vZoomButton = (ImageButton) this.findViewById(R.id.btnVzoom);
		hZoomButton = (ImageButton) this.findViewById(R.id.btnHzoom);

		zoomButton.setOnClickListener(this);
		vZoomButton.setOnClickListener(this);
		hZoomButton.setOnClickListener(this);

		// Uniform zoom is shown as selected, matching zoomMode's starting value of 1.
		zoomButton.setBackgroundResource(R.drawable.center_round_selected);

		saveButton.setOnClickListener(this);

		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		verticalButton.setOnClickListener(this);
		horizontalButton.setOnClickListener(this);

		colorSettingButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		saveButton.setVisibility(View.GONE);
		photoView.setImageResource(R.drawable.male_face);
		transparentResId = R.drawable.trans;

		// The overlay starts as a transparent image until a style is picked.
		selectView.setImageResource(transparentResId);

		// Moves the overlay's corner 100 px up and left of the screen center; on a 480x800 screen
		// that is (140,300).
		savedMatrix.postTranslate((screenWidth / 2) - 100,
				(screenHeight / 2) - 100);

		// selectView gets the same matrix object that onTouch keeps changing.
		selectView.setMatrix(savedMatrix);

		final ImageButton closeColorLayoutButton = (ImageButton) findViewById(R.id.btnImgCloseColorLayout);
		selectImagesButton.setOnClickListener(new OptionsMenuClickListener(this));
		hideButton.setOnClickListener(new HideBarClickListener(this));
		colorLayout = (LinearLayout) findViewById(R.id.layoutColorPickar);
		colorLayout.setVisibility(View.GONE);

		colorLayout.setOnTouchListener(new ConsumeTouchListener(this));

		closeColorLayoutButton.setOnClickListener(new SlideLeftClickListener(this));

		absoluteLayout = (AbsoluteLayout) this
				.findViewById(R.id.absoluteLayout1);

		rotateSeek = (SeekBar) this.findViewById(R.id.seekRotate);
		rotateSeek.setOnSeekBarChangeListener(this);

		redSeek = (SeekBar) this.findViewById(R.id.seekBarRed);
		greenSeek = (SeekBar) this.findViewById(R.id.seekBarGreen);
		blueSeek = (SeekBar) this.findViewById(R.id.seekBarBlue);
		redSeek.setOnSeekBarChangeListener(this);
		greenSeek.setOnSeekBarChangeListener(this);
		blueSeek.setOnSeekBarChangeListener(this);

		rotationAngle = 0;

		slidingDrawer = (SlidingDrawer) this.findViewById(R.id.slidingDrawer);
		settingLayout.setVisibility(View.GONE);
		slidingDrawer.open();

		setupGallery();

		this.findViewById(R.id.btnReset)
				.setOnClickListener(new ResetSeekBarsClickListener(this));

		// Creates the folder camera captures are written to; mkdirs also creates missing parents,
		// and its result is ignored.
		File folder = new File(storageDir + "/" + "Mens_hair_styler");

		if (!folder.exists()) {
			folder.mkdirs();
		}

		this.findViewById(R.id.adView)
				.setVisibility(View.VISIBLE);
		// Closes the dialog that onCreate opened.
		progressDialog.dismiss();
	}

	/**
	 * Initializes the 'hair style images' Gallery.
	 */
	private void setupGallery() {
		// Requests a garbage collection before the adapter loads the style images.
		System.gc();
		HairStyleAdapter adapter = new HairStyleAdapter(this, styleType);
		styleGallery.setAdapter(adapter);

		styleGallery
				.setOnItemClickListener(new ItemSelectListener(this, adapter));

	}

	private void prepareSave() {

		// Hides the controls over the photo first, so the captured cache shows only the photo and
		// the hair.
		colorSettingButton.setVisibility(View.GONE);
		slidingDrawer.setVisibility(View.GONE);
		colorLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
		rightLayout.setVisibility(View.GONE);

		// If caching was already on, the old cache is dropped and rebuilt so the capture reflects
		// the now-hidden controls.
		if (!absoluteLayout.isDrawingCacheEnabled()) {
			absoluteLayout.setDrawingCacheEnabled(true);
		} else {
			absoluteLayout.destroyDrawingCache();
			absoluteLayout.buildDrawingCache();
			if (!absoluteLayout.isDrawingCacheEnabled())
				absoluteLayout.setDrawingCacheEnabled(true);
		}

		// Color 0 is fully transparent, so the cache keeps a see-through background.
		absoluteLayout.setDrawingCacheBackgroundColor(0);

		saveBitmap(false);
		hasUnsavedChanges = false;
	}

	final void showRemoveAdsDialog() {

		AlertDialog.Builder builder;

		DialogInterface.OnClickListener okHandler = new DismissDialogListener(
				this);

		builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.remove_center_ads));
		// Non-cancelable: only the close button ends it.
		builder.setCancelable(false);
		builder.setMessage(
				getResources().getString(R.string.adMessage))
				.setPositiveButton("close", okHandler).show();
	}

	/**
	 * Reads the live display size on each call, unlike screenWidth and screenHeight, which are set
	 * once in onCreate.
	 */
	public int getScreenHeight() {
		WindowManager wm = getWindow().getWindowManager();
		return wm.getDefaultDisplay().getHeight();
	}

	public int getScreenWidth() {
		WindowManager wm = getWindow().getWindowManager();
		return wm.getDefaultDisplay().getWidth();
	}
}
