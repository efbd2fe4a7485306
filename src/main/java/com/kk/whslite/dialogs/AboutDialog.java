/*
 * Dialog showing the about layout. It has a close button and an email text; tapping the email
 * opens a chooser for a send intent prefilled with a recipient, subject and body.
 */
package com.kk.whslite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.kk.mhslite.R;

public class AboutDialog extends Dialog implements View.OnClickListener {

	Button closeButton;
	Context context;

	public AboutDialog(Context context) {
		super(context);
		// Kept so that onClick can start the mail chooser from the hosting context.
		this.context = context;
		setContentView(R.layout.about);
		closeButton = (Button) findViewById(R.id.btnCloseDialog);
		closeButton.setOnClickListener(this);
		findViewById(R.id.txtEmail).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The close button is matched by reference and the email text by view id; taps on other
		// views do nothing.
		if (v == closeButton) {
			cancel();
		}else if(v.getId() == R.id.txtEmail){
			// A plain-text send wrapped in createChooser lets the user pick any app that handles
			// the send action.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@app.example" });
			i.putExtra(Intent.EXTRA_SUBJECT,
					"Change My hair :: User Feedback");
			i.putExtra(Intent.EXTRA_TEXT, "\n\n"
					+ "Dear Developer,"
					+ "\n\n\n\n\n\n" + "Send from Change My hair App");
			context.startActivity(Intent.createChooser(i, "Send mail ..."));
		}
	}

}
