/*
 * Stand-in for the ad service's banner view: a plain grey box with the word "Ad". loadAd tells
 * the listener set by then that an ad loaded, posted to the main thread after the call returns.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener adListener;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Ignores the request and always reports a load. The SDK's AdView needs a size and unit ID
	 * first and can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void destroy() {
		adListener = null;
	}
}
