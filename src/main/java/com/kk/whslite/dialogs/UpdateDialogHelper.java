/*
 * Shows a non-cancelable update alert. A mandatory update offers only "Update Now", and that
 * button also closes the calling activity. An optional update changes the wording and adds a
 * "Cancel" button.
 */
package com.kk.whslite.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UpdateDialogHelper {

	public void showUpdateDialog(Context context, boolean isMandatory)
	{ 
		DialogInterface.OnClickListener dialogClickListener = new UpdateClickListener(context, isMandatory);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Back or an outside tap cannot dismiss the dialog, so a mandatory update leaves only the
		// update button.
		builder.setCancelable(false);
		builder.setTitle("Update required");
		builder.setMessage("Please update Application");
		builder.setPositiveButton("Update Now", dialogClickListener);

		// The optional case overrides the title and message set above and adds Cancel, which the
		// listener ignores, so the dialog simply closes.
		if (!isMandatory)
		{
			builder.setTitle("Update Application");
			builder.setMessage("New Update Available.");
			builder.setNegativeButton("Cancel", dialogClickListener);
		}

		builder.show();
	}
}
