/*
 * Holds one list row's child views so that getView can skip repeated lookups.
 */
package com.kk.whslite.moreapps;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameView;
    TextView descriptionView;
    TextView ratingView;
    TextView categoryView;
    ImageView iconView;
}
