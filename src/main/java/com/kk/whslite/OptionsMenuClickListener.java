/*
 * Click listener that opens the hair-select activity's options menu, so an on-screen button
 * reaches the same menu items.
 */
package com.kk.whslite;

import android.view.View;

class OptionsMenuClickListener implements View.OnClickListener {

	final HairSelectActivity hairActivity;

	OptionsMenuClickListener(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onClick(View v) {
		hairActivity.openOptionsMenu();
	}

}
