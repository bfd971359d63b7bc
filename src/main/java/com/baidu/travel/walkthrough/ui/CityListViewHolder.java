/*
 * Caches one city row's image, two name views and four tag views so getView skips findViewById on
 * recycled rows; the adapter reference is only stored.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 国家城市列表-项目ViewHolder
 */
class CityListViewHolder {
    final CityListAdapter adapter;
    ImageView cityImage;
    TextView cityName;
    TextView cityNameEn;
    TextView tag1;
    TextView tag2;
    TextView tag3;
    TextView tag4;

    CityListViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
