/*
 * Feeds a Gallery with image views of drawable resources chosen once by the type given at
 * construction. Positions index straight into that array, and getView reuses a passed view when
 * there is one, so only its image changes.
 */
package com.kk.whslite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.kk.mhslite.R;

/**
 * The style gallery's images for one style type; type 1 is the styles shipped with the app.
 */
public class HairStyleAdapter extends BaseAdapter {

	private static final int[] STYLES = { R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3 };

	private final Context context;
	private final int[] styles;

	public HairStyleAdapter(Context context, int type) {
		this.context = context;
		// Any type other than 1 yields an empty array, so getCount returns 0 and the gallery shows
		// nothing.
		styles = type == 1 ? STYLES : new int[0];
	}

	public int getItemResId(int position) {
		// Positions outside 0 to getCount() - 1 throw ArrayIndexOutOfBoundsException; getItem and
		// getView index the same way.
		return styles[position];
	}

	@Override
	public int getCount() {
		return styles.length;
	}

	@Override
	public Object getItem(int position) {
		return styles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView imageView = (ImageView) view;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(150, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(styles[position]);
		return imageView;
	}
}
