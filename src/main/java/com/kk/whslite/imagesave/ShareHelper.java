package com.kk.whslite.imagesave;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kk.mhslite.R;

/**
 * Shares the app's store link and tells whether a network is connected.
 */
public class ShareHelper {

	/**
	 * Opens a share chooser with the share text followed by the package name, as ShareDialog
	 * builds it.
	 */
	public static void shareApp(Context context) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT,
				context.getResources().getString(R.string.app_share_text) + context.getPackageName());
		context.startActivity(Intent.createChooser(i, "Share App"));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null. A network that exists but is not connected also counts as
		// unavailable.
		return info != null && info.isConnected();
	}
}
