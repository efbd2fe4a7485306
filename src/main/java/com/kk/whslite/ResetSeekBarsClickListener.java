/*
 * Undoes color edits: both working bitmaps go back to previewBitmap, the channel bars go to 128
 * and brightness and contrast go to their midpoints, then the view shows the restored bitmap.
 */
package com.kk.whslite;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ResetSeekBarsClickListener implements View.OnClickListener {

	final HairSelectActivity hairActivity;

	ResetSeekBarsClickListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(View arg0) {
		hairActivity.filteredBitmap = hairActivity.previewBitmap;
		hairActivity.baseBitmap = hairActivity.previewBitmap;
		hairActivity.redSeek.setProgress(128);
		hairActivity.greenSeek.setProgress(128);
		hairActivity.blueSeek.setProgress(128);
		// Integer division picks the midpoint; a max of 200 gives 100, and an odd max such as 255
		// rounds down to 127.
		hairActivity.brightnessSeek.setProgress(hairActivity.brightnessSeek.getMax() / 2);
		hairActivity.contrastSeek.setProgress(hairActivity.contrastSeek.getMax() / 2);
		hairActivity.selectView.setImageDrawable(new BitmapDrawable(hairActivity.baseBitmap));

	}
}
