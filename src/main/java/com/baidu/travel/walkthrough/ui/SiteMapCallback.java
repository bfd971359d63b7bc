/*
 * Index callback that asks the site map activity to refresh its selection each time the index
 * changes.
 */
package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.util.IndexCallback;

class SiteMapCallback implements IndexCallback {
    final SiteMapActivity activity;

    SiteMapCallback(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.refreshSelection();
    }
}
