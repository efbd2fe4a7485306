/*
 * Handles the update dialog's buttons. The positive button opens this app's store page, with a
 * toast if no market app exists. When closeActivity is set, the calling activity is then finished.
 */
package com.kk.whslite.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class UpdateClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	/**
	 * When true, context must be an Activity, because onClick casts it in order to finish it.
	 */
	private final boolean closeActivity;

	UpdateClickListener(Context context, boolean closeActivity) {
		this.context = context;
		this.closeActivity = closeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			try {
				context.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
			}

			// The activity finishes after the store launch is tried, whether the launch succeeded
			// or showed the toast.
			if (closeActivity)
				((Activity) context).finish();


			break;
		}
	}
}
