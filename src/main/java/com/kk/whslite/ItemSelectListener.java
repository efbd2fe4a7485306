/*
 * Applies a tapped hair style. It marks the work as unsaved, shows the editing controls, resets
 * the scale, decodes the style's drawable into baseBitmap and rotates it by the current angle.
 * previewBitmap and filteredBitmap then point at that same bitmap, which gives the reset and color
 * tools their starting image.
 */
package com.kk.whslite;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.kk.whslite.adapter.HairStyleAdapter;

class ItemSelectListener implements AdapterView.OnItemClickListener {

	final HairSelectActivity hairActivity;

	private final HairStyleAdapter items;

	ItemSelectListener(HairSelectActivity hairActivity, HairStyleAdapter adapter) {
		this.hairActivity = hairActivity;
		items = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View arg1, int i, long arg3) {
		hairActivity.hasUnsavedChanges = true;

		hairActivity.rightLayout.setVisibility(View.VISIBLE);
		hairActivity.saveButton.setVisibility(View.VISIBLE);
		hairActivity.colorSettingButton.setVisibility(View.VISIBLE);
		hairActivity.horizontalButton.setVisibility(View.VISIBLE);
		hairActivity.verticalButton.setVisibility(View.VISIBLE);

		hairActivity.scaleFactor = 0.0f;

		hairActivity.baseBitmap = BitmapFactory.decodeResource(hairActivity.getResources(),
				items.getItemResId(i));

		// The preview and filtered fields are assigned after this call, so they take baseBitmap as
		// it stands once applyRotation returns.
		hairActivity.applyRotation(1.0f, 1.0f, hairActivity.rotationAngle);

		hairActivity.previewBitmap = hairActivity.baseBitmap;
		hairActivity.filteredBitmap = hairActivity.baseBitmap;
	}
}
