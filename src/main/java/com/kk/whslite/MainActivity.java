/*
 * Home screen whose four buttons open the hair-select screen, share the app, show the about dialog
 * or show more apps. Each button gets both a click and a touch listener. onTouch consumes every
 * event and plays press and release feedback, and the click runs only when ClickReplayCallback
 * fires after the release. On creation the splash logo fades out while the button group fades in.
 */
package com.kk.whslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.kk.mhslite.R;
import com.kk.whslite.dialogs.AboutDialog;
import com.kk.whslite.moreapps.MoreAppsDialog;
import com.kk.whslite.imagesave.ShareHelper;
import com.kk.whslite.imagesave.TouchFeedback;

import java.io.InputStream;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	public int overlayAlpha=0;

	private InputStream inputStream = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStart:
			Intent intent = new Intent(this, HairSelectActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.btnShare:
			ShareHelper.shareApp(this);
			break;
		case R.id.btnInfo:
			new AboutDialog(this).show();
			break;
		case R.id.btnApp:
			new MoreAppsDialog(this).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnShare).setOnClickListener(this);
		findViewById(R.id.btnApp).setOnClickListener(this);
		findViewById(R.id.btnInfo).setOnClickListener(this);
		findViewById(R.id.btnStart).setOnClickListener(this);
		// Since onTouch returns true, normal tap handling never fires these click listeners; taps
		// reach onClick only through the replay callback.
		findViewById(R.id.btnShare).setOnTouchListener(this);
		findViewById(R.id.btnApp).setOnTouchListener(this);
		findViewById(R.id.btnInfo).setOnTouchListener(this);
		findViewById(R.id.btnStart).setOnTouchListener(this);

		// Fade the splash logo out
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);

		alpha.setDuration(2000);
		// The logo waits 500 ms and then fades over 2000 ms, so it is gone at 2.5 s; fill-after
		// keeps it at zero alpha instead of snapping back.
		alpha.setStartOffset(500);
		alpha.setFillEnabled(true);
		alpha.setFillAfter(true);

		findViewById(R.id.imgSplashLogo).startAnimation(alpha);

		View buttonGroup = findViewById(R.id.layoutButtonGroup);

		// Fade the button group in
		AlphaAnimation alpha1 = new AlphaAnimation(0.0f, 1.0f);

		// The group fades over 4000 ms from the start, so it is still fading in after the logo has
		// gone; fill-after keeps it fully visible afterwards.
		alpha1.setDuration(4000);
		alpha1.setFillEnabled(true);
		alpha1.setFillAfter(true);

		buttonGroup.startAnimation(alpha1);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			TouchFeedback.animatePress(this, v);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Performs the click once the release feedback has finished
			TouchFeedback.animateRelease(this, v, new ClickReplayCallback(this, v));
		}

		// Every action is consumed, including MOVE and CANCEL, but only DOWN and UP produce
		// feedback.
		return true;
	}
}
