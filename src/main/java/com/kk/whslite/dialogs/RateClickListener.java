/*
 * Handles the rate dialog's buttons by opening this app's store page, showing a toast if no app
 * can open the market link.
 */
package com.kk.whslite.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RateClickListener implements DialogInterface.OnClickListener {

	private final Context context;

	RateClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button acts, so "Later" just lets the dialog close.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// The store page is built from this app's own package name, so it follows whatever
			// package the app is built under.
			Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			try {
				context.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
			}

			break;
		}
	}
}
