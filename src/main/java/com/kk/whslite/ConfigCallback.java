/*
 * Applies the fetched app settings. It stores latitude, longitude and the ads flag, then offers a
 * forced update, or an optional one when the installed versionCode is lower than the latest. Ads
 * are set up from the stored flag, so a null result still starts ads if an earlier run saved them
 * as enabled.
 */
package com.kk.whslite;

import android.content.pm.PackageInfo;

import com.kk.whslite.callbacks.ResultCallback;
import com.kk.whslite.model.AppInfo;
import com.kk.whslite.prefs.PreferenceStore;

class ConfigCallback implements ResultCallback {

	final HairSelectActivity hairActivity;

	ConfigCallback(HairSelectActivity hairActivity) {
		this.hairActivity = hairActivity;
	}

	@Override
	public void onResult(Object object) {
		if (object != null) {
			AppInfo appInfo = (AppInfo) object;

			PreferenceStore.getInstance(hairActivity).setLatitude(appInfo.getLatitude());
			PreferenceStore.getInstance(hairActivity).setLongitude(appInfo.getLongitude());
			PreferenceStore.getInstance(hairActivity).setAdsEnabled(appInfo.getAdsEnabled());

			try {
				PackageInfo pinfo = hairActivity.getPackageManager().getPackageInfo(hairActivity.getPackageName(), 0);

				// A force flag of 1 shows the forced dialog whatever the versions are; with flag
				// 0, installed 5 against latest 7 shows the optional dialog.
				if (appInfo.getForceUpdateFlag() == 1) {
					hairActivity.showUpdateDialog(true);
				} else {
					if (pinfo.versionCode < appInfo.getLatestVersionCode()) {
						hairActivity.showUpdateDialog(false);
					}
				}

			} catch (Exception e) {
				// Ignore any exceptions.
			}
		}

		if (PreferenceStore.getInstance(hairActivity).isAdsEnabled()) {
			hairActivity.setupAds();
		}
	}
}
