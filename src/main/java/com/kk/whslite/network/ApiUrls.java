/*
 * Blocking fetches of the app-list and app-info endpoints; each returns the response text or null
 * on failure.
 */
package com.kk.whslite.network;

public class ApiUrls {

	public static String fetchAllApps() {
		return HttpUtil.downloadText("http://api.example/Android/application/api/allAps.php");
	}
	public static String fetchAppInfo(String packageName){
		// The package name is appended unencoded as the query value.
		return HttpUtil.downloadText("http://api.example/Android/application/api/app_info.php?package="+packageName);
	}
}
