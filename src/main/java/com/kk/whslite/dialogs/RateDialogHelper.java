/*
 * Builds and shows an alert asking the user to rate the app, with "Rate Now" and "Later" buttons.
 */
package com.kk.whslite.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RateDialogHelper {
	public void showRateDialog(final Context ctx) {
        // One listener serves both buttons, and it acts only on the positive one.
        DialogInterface.OnClickListener dialogClickListener = new RateClickListener(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Rate for Application");
        builder.setMessage("Please rate this app.").setPositiveButton("Rate Now", dialogClickListener)
                .setNegativeButton("Later", dialogClickListener).show();
	}
}
