/*
 * Fetches one app's info off the UI thread. doInBackground downloads and parses the JSON, and
 * onPostExecute passes the AppInfo, or null, to the callback.
 */
package com.kk.whslite.network;

import android.content.Context;
import android.os.AsyncTask;

import com.kk.whslite.callbacks.ResultCallback;
import com.kk.whslite.model.AppInfo;

public class AppInfoTask extends AsyncTask {

	private ResultCallback callback;
	

	public AppInfoTask(Context context, ResultCallback callback) {
		super();
		this.callback = callback;
	}

	/**
	 * Runs on the background thread: a blocking download and then a parse, each of which can yield
	 * null.
	 */
	protected AppInfo fetchAppInfo(String... packageNames){
		String json = ApiUrls.fetchAppInfo(packageNames[0]);
		return AppInfoParser.parseAppInfo(json);
	}
	
	/**
	 * Called on the UI thread from onPostExecute, so the callback may update views but must handle
	 * a null result.
	 */
	protected void deliverResult(AppInfo appInfo){
		callback.onResult(appInfo);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// execute must be given the package name as a String in the first parameter.
		return fetchAppInfo((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((AppInfo)result);
	}
}
