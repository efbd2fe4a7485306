/*
 * Dialog button handler that dismisses the dialog on the positive button; the negative button and
 * any other button take no action here.
 */
package com.kk.whslite;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final HairSelectActivity hairActivity;

	DismissDialogListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			dialog.dismiss();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

}
