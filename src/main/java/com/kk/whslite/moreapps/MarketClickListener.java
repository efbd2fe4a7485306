/*
 * Opens the store's details page for the tapped app through a market URI built from its package
 * name. When no installed app handles the intent, it shows a toast instead of throwing.
 */
package com.kk.whslite.moreapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

class MarketClickListener implements AdapterView.OnItemClickListener {
    final MoreAppsDialog dialog;
    private final ArrayList<AppInfo> apps;
    private final Context context;

    MarketClickListener(MoreAppsDialog dialog, ArrayList<AppInfo> apps, Context context) {
        this.dialog = dialog;
        this.apps = apps;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes apps directly, so this list must be the same one, in the same
        // order, that backs the adapter.
        Uri uri = Uri.parse("market://details?id=" + apps.get(position).getPackageName());
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
