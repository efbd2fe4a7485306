/*
 * Keeps the downloaded app list in SharedPreferences as Base64-encoded JSON. fetchApps starts
 * AppListFetchTask, which calls saveApps when the download finishes, and loadApps decodes and
 * parses whatever was last saved. It uses the same preference file name as PreferenceStore, so
 * both classes read and write one file under different keys.
 */
package com.kk.whslite.moreapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.kk.whslite.imagesave.ShareHelper;

import java.util.ArrayList;

public class AppListStore {
    private static AppListStore instance = null;
    /**
     * Static, and replaced by every constructor call; direct construction as well as getInstance
     * resets it.
     */
    private static SharedPreferences prefs;
    private Context context;

    public AppListStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName() + "pref", 0);
    }

    /**
     * Not synchronized; the first caller's application context is kept for all later calls, not
     * an Activity.
     */
    public static AppListStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppListStore(context.getApplicationContext());
        }
        return instance;
    }

    public void fetchApps() {
        // With no network, nothing is fetched and loadApps keeps returning the last saved list.
        if (ShareHelper.isNetworkAvailable(context)) {
            new AppListFetchTask(this).execute();
        }
    }

    // The app list JSON is kept Base64-encoded in the preferences.
    public void saveApps(String appsJson) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("apps", Base64.encodeToString(appsJson.getBytes(), Base64.DEFAULT));
        // commit writes synchronously; this runs on the UI thread when called from onPostExecute.
        editor.commit();
    }

    public ArrayList<AppInfo> loadApps() {
        String appsJson = prefs.getString("apps", null);
        ArrayList<AppInfo> appsList = null;
        if (appsJson != null) {
            try {
                String decodedJson = new String(Base64.decode(appsJson, Base64.DEFAULT));
                // The subclass token carries the ArrayList<AppInfo> element type to Gson; any
                // decoding or parsing error is swallowed and leaves appsList null.
                appsList = new Gson().fromJson(decodedJson, new AppListTypeToken(this).getType());
            } catch (Exception e) {

            }

        }
        // Never returns null: a missing, corrupt or unparsable entry gives an empty list.
        return appsList == null ? new ArrayList<AppInfo>() : appsList;
    }
}
