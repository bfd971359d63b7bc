/*
 * Caches a favorites row's number, name and count views so recycled rows skip lookups.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.TextView;

/**
 * 国家收藏列表项目ViewHolder
 */
class FavoritesViewHolder {
    final CountryFavoritesAdapter adapter;
    TextView noView;
    TextView nameView;
    TextView countView;

    FavoritesViewHolder(CountryFavoritesAdapter adapter) {
        this.adapter = adapter;
    }
}
