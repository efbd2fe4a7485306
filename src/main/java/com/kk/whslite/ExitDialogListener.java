/*
 * Handles the exit prompt. The positive button first saves the current picture when
 * hasUnsavedChanges is set, and the positive and negative buttons both finish the activity. Any
 * other button leaves the activity open.
 */
package com.kk.whslite;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final HairSelectActivity hairActivity;

	ExitDialogListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (hairActivity.hasUnsavedChanges) {
				hairActivity.saveBitmap(true);
				hairActivity.hasUnsavedChanges = false;
				hairActivity.finish();
			} else {
				hairActivity.finish();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			hairActivity.finish();
			break;
		default:
			break;
		}
	}

}
