/*
 * Shows the last saved app list in a dialog with a cancel button. It loads the list from
 * AppListStore without fetching, so the list may be empty until a fetch has completed.
 */
package com.kk.whslite.moreapps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.kk.mhslite.R;

import java.util.ArrayList;

public class MoreAppsDialog extends Dialog implements View.OnClickListener {
    private final Context context;

    public MoreAppsDialog(Context context) {
        super(context);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.more_app_layout);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.appListView);
        // The same list instance goes to both the adapter and the click listener, so a tapped
        // position always maps to the row shown.
        ArrayList<AppInfo> apps = AppListStore.getInstance(context).loadApps();
        listView.setAdapter(new AppListAdapter(context, apps));
        listView.setOnItemClickListener(new MarketClickListener(this, apps, context));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        cancel();
    }


}
