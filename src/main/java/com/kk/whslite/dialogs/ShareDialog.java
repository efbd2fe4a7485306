/*
 * Full-screen dialog that previews a finished image and offers Cancel or Share. Share sends an
 * image intent through a chooser. The intent carries the file at imagePath and a text made from
 * the app's share string plus its package name.
 */
package com.kk.whslite.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.kk.mhslite.R;

public class ShareDialog extends Dialog implements View.OnClickListener{
	Button shareButton,cancelButton;
	ImageView imageView;
	Bitmap image;
	String imagePath;
	Context context;
	public ShareDialog(Context context,Bitmap image,String imagePath) {
		// A full-screen theme with no title bar gives the preview the whole screen.
		super(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		this.image = image;
		this.imagePath = imagePath;
		setContentView(R.layout.share_dialog);
		// In this layout button1 is Cancel and button2 is Share.
		cancelButton = (Button) findViewById(R.id.button1);
		shareButton = (Button) findViewById(R.id.button2);
		cancelButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.imageFinal);
		imageView.setImageDrawable(new BitmapDrawable(image));
	}

	@Override
	public void onClick(View arg0) {
		// Buttons are matched by reference against the fields set in the constructor.
		if(arg0 == cancelButton){
			this.cancel();
		}else if(arg0 == shareButton){
			
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/jpg");
			// This parsed URI is only logged; the attached stream uses the file-scheme URI built
			// below.
			Uri uri = Uri.parse(imagePath);
			Log.v("Mens Hair Styler",uri.toString());
			// The package name is appended directly after the share string, with no separator
			// added here.
			i.putExtra(Intent.EXTRA_TEXT,
					 context.getResources().getString(R.string.app_share_text)+context.getPackageName());
			i.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + imagePath));
			context.startActivity(Intent.createChooser(i,
					"Share Image"));
		}
	}

}
