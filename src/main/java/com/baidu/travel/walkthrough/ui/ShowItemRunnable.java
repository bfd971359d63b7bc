package com.baidu.travel.walkthrough.ui;

import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;

/**
 * Shows the first tip for the event's data source when run, usually after being posted to a handler.
 */
class ShowItemRunnable implements Runnable {
    final CommonListItemEvent item;
    final DetailActivity activity;

    ShowItemRunnable(DetailActivity activityParam, CommonListItemEvent commonListItemEvent) {
        this.activity = activityParam;
        this.item = commonListItemEvent;
    }

    @Override
    public void run() {
        this.activity.showFirstTips(this.item.dataSource);
    }
}
