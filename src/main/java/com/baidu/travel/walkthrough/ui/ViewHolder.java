/*
 * Caches a favorites row's child views. FavoritesAdapter.getView stores it in the row's tag, so
 * recycled rows skip the view lookups.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final FavoritesAdapter adapter;

    ImageView icon;
    TextView text;
    ImageView forward;
    Button deleteButton;
    ViewHolder(FavoritesAdapter adapter) {
        this.adapter = adapter;
    }
}
