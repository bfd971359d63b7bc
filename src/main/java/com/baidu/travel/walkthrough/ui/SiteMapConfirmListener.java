/*
 * Confirm button handler: hides the my-location view, stores the current location as the edited
 * point when a location exists and canSetPoint allows it, then always moves to state 1.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

class SiteMapConfirmListener implements View.OnClickListener {
    final SiteMapActivity activity;

    SiteMapConfirmListener(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.myLocationView.setVisibility(View.GONE);
        if (activity.myLocation != null) {
            if (activity.canSetPoint()) {
                activity.setPoint(activity.editingIndex, activity.myLocationText, activity.myLocation);
            }
        }
        activity.setState(1);
    }
}
