/*
 * Runnable that calls the activity's refreshMap each time it runs.
 */
package com.baidu.travel.walkthrough.ui;

class SiteMapRefreshRunnable implements Runnable {
    final SiteMapActivity activity;

    SiteMapRefreshRunnable(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMap();
    }
}
