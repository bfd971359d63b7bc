/*
 * Back navigation for the site map screen, chosen by state. State 0 finishes. State 1 finishes
 * when finishOnBack is set and otherwise returns to state 0. States 2 through 6 return to state 1,
 * and any other state does nothing.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

class SiteMapNavListener implements View.OnClickListener {
    final SiteMapActivity activity;

    SiteMapNavListener(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (activity.state) {
        case 0:
            activity.finish();
            break;
        case 1:
            if (activity.finishOnBack) {
                activity.finish();
            } else {
                activity.setState(0);
            }
            break;
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            activity.setState(1);
            break;
        default:
            break;
        }
    }
}
