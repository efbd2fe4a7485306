/*
 * Turns JSON text into an AppInfo with Gson. It returns null if parsing throws, and Gson also
 * yields null for null input.
 */
package com.kk.whslite.network;

import com.google.gson.Gson;
import com.kk.whslite.model.AppInfo;

public class AppInfoParser {
	public static AppInfo parseAppInfo(String content){
		AppInfo info = null;
		try {
			Gson gson = new Gson();
			info = gson.fromJson(content, AppInfo.class);
		} catch (Exception e) {
		}
		return info;
	}
}
