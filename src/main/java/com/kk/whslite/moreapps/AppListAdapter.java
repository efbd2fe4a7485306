/*
 * Feeds a ListView from a raw List whose elements must be AppInfo; each row shows the app's name,
 * description, rating, category and an icon loaded by URL. Rows are recycled through a ViewHolder
 * stored as the view's tag, so child lookups happen only when a row is first inflated.
 */
package com.kk.whslite.moreapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.mhslite.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    Context context;
    List apps;

    public AppListAdapter(Context context, List apps) {
        this.apps = apps;
        this.context = context;
    }

    /**
     * The cast throws ClassCastException if the list holds anything other than AppInfo.
     */
    public AppInfo getApp(int position) {
        return (AppInfo) apps.get(position);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    /**
     * The id is just the position; rows have no stable ids.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so the layout is inflated and its children
        // are looked up once; otherwise the holder saved in the tag is reused.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_row, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.lblName);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.lblDecsription);
            viewHolder.ratingView = (TextView) view.findViewById(R.id.lblRatting);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.lblCategory);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.imgIcon);
            // The selected state is set only once, when the row is built, and recycled rows keep
            // it.
            viewHolder.descriptionView.setSelected(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AppInfo appInfo = (AppInfo) apps.get(position);
        viewHolder.nameView.setText(appInfo.getName());
        viewHolder.descriptionView.setText(appInfo.getDescription());
        viewHolder.ratingView.setText("Ratting : " + appInfo.getRating() + "/5");
        viewHolder.categoryView.setText("Category : " + appInfo.getCategory());
        // Picasso loads the icon asynchronously and ties the request to the ImageView, so a
        // recycled row's earlier load gives way to this one; the placeholder shows while loading
        // and on failure.
        Picasso.with(parent.getContext())
                .load(appInfo.getIconUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewHolder.iconView);
        return view;
    }

}
