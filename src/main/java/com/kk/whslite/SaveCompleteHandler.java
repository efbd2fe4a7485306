/*
 * Finishes a normal save. It closes the progress dialog, shows a toast, restores the editing
 * controls and opens a share dialog with the layout's drawing cache and savedImagePath.
 * SaveCallback sets that path before it sends the non-exit message here, so the dialog gets the
 * latest result.
 */
package com.kk.whslite;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.kk.whslite.dialogs.ShareDialog;

class SaveCompleteHandler extends Handler {

	final HairSelectActivity hairActivity;

	SaveCompleteHandler(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		hairActivity.progressDialog.dismiss();

		Toast.makeText(hairActivity, "File Saved.", Toast.LENGTH_SHORT).show();
		hairActivity.colorSettingButton.setVisibility(View.VISIBLE);
		hairActivity.slidingDrawer.setVisibility(View.VISIBLE);
		hairActivity.rightLayout.setVisibility(View.VISIBLE);
		Bitmap bitmap = hairActivity.absoluteLayout.getDrawingCache();
		new ShareDialog(hairActivity, bitmap, hairActivity.savedImagePath).show();

	}
}
