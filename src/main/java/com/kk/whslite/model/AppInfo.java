/*
 * Read-only holder: Gson fills the private fields from the JSON by reflection, and the rest of the
 * app reads them through the getters, as there are no setters.
 */
package com.kk.whslite.model;

/**
 * The app's server settings, filled by Gson from app_info.php's JSON.
 */
public class AppInfo {

	private String latitude;
	private String longitude;
	private int adsEnabled;
	private int forceUpdateFlag;
	private int latestVersionCode;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getAdsEnabled() {
		return adsEnabled;
	}

	public int getForceUpdateFlag() {
		return forceUpdateFlag;
	}

	public int getLatestVersionCode() {
		return latestVersionCode;
	}
}
