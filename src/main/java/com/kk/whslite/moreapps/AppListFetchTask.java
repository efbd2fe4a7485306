/*
 * Fetches the app list JSON on a background thread and, back on the UI thread, hands a non-null
 * result to AppListStore for saving.
 */
package com.kk.whslite.moreapps;

import android.os.AsyncTask;

import com.kk.whslite.network.ApiUrls;

class AppListFetchTask extends AsyncTask<Void, Void, String> {
    final AppListStore owner;

    AppListFetchTask(AppListStore owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return ApiUrls.fetchAllApps();
    }

    @Override
    protected void onPostExecute(String result) {

        // A null result leaves the previously saved list unchanged.
        if (result != null) {
            owner.saveApps(result);
        }
    }
}
