/*
 * Shows the help layout in a dialog whose own window background is transparent, so only the
 * layout's drawn content is visible. Tapping the cancel image calls onClick, which cancels the
 * dialog.
 */
package com.kk.whslite.moreapps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kk.mhslite.R;

public class HelpDialog extends Dialog implements View.OnClickListener {
    private final Context context;

    public HelpDialog(Context context) {
        super(context);
        this.context = context;
        // The background has to be set on the dialog's window; setting it on the layout would not
        // remove the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.help_dialog);
        ImageView btnCancel = (ImageView) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        cancel();
    }


}
