/*
 * Handles the message SaveCallback sends on an exit save. It only closes the progress dialog and
 * shows the saved toast, without restoring controls or offering to share.
 */
package com.kk.whslite;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveErrorHandler extends Handler {

	final HairSelectActivity hairActivity;

	SaveErrorHandler(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		hairActivity.progressDialog.dismiss();
		Toast.makeText(hairActivity, "File Saved.", Toast.LENGTH_SHORT).show();
	}
}
