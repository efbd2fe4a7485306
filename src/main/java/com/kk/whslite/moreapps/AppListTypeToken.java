/*
 * Captures the generic type ArrayList<AppInfo> so Gson can parse list elements as AppInfo.
 */
package com.kk.whslite.moreapps;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AppListTypeToken extends TypeToken<ArrayList<AppInfo>> {
    final AppListStore owner;

    AppListTypeToken(AppListStore owner) {
        this.owner = owner;
    }
}
