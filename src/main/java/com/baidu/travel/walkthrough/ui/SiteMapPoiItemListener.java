/*
 * Picking a POI from the result list sets the edited point to that POI's name and coordinate, then
 * returns to state 1. The row id, not the position, is the poiList index.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;
import android.widget.AdapterView;

class SiteMapPoiItemListener implements AdapterView.OnItemClickListener {
    final SiteMapActivity activity;

    SiteMapPoiItemListener(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setPoint(activity.editingIndex, activity.poiList.get((int) id).name,
                activity.poiList.get((int) id).pt);
        activity.setState(1);
    }
}
