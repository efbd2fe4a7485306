/*
 * Reads and writes the saved latitude, longitude and ads flag in the same preference file that
 * AppListStore uses. Coordinates are strings defaulting to "0", and the ads flag defaults to true
 * until set. Each setter commits synchronously on the calling thread.
 */
package com.kk.whslite.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance = null;
    private static SharedPreferences prefs;
    /**
     * The stored key string must stay exactly as it is, or values saved earlier can no longer be
     * read.
     */
    private final String latitudeKey = "latitute";
    private final String longitudeKey = "longitude";
    private final String adsKey = "ads";
    private Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        // The prefs field is static and shared; each new instance replaces it, pointing at the
        // same file.
        prefs = context.getSharedPreferences(context.getPackageName() + "pref", 0);
    }

    /**
     * Not synchronized; keeps the first caller's application context, not an Activity.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getLongitude() {
        return prefs.getString(longitudeKey, "0");
    }

    /**
     * Only 1 enables ads; 0, 2 or any other value stores false.
     */
    public void setAdsEnabled(int ads) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(adsKey, ads == 1);
        editor.commit();
    }

    public void setLongitude(String longitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(longitudeKey, longitude);
        editor.commit();
    }

    public String getLatitude() {
        return prefs.getString(latitudeKey, "0");
    }

    public void setLatitude(String latitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(latitudeKey, latitude);
        editor.commit();
    }

    public boolean isAdsEnabled() {
        // Returns true until setAdsEnabled has been called once.
        return prefs.getBoolean(adsKey,true);
    }
}
