/*
 * Handler bound to the looper of the thread that creates it. Message 1000 reaches the active
 * search listener as a POI result of null with -1 codes, but only while the activity is in state
 * 3. Message 1001 becomes a null walking route result with -1, but only in state 5. Otherwise the
 * message is dropped, so a late message after the state changes has no effect.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Handler;
import android.os.Message;

class SiteMapHandler extends Handler {
    final SiteMapActivity activity;

    SiteMapHandler(SiteMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            // report a failed POI search to the active listener
            if (activity.state == 3) {
                if (activity.activeSearchListener != null) {
                    activity.activeSearchListener.onGetPoiResult(null, -1, -1);
                }
            }
            break;
        case 1001:
            // report a failed walking route search to the active listener
            if (activity.state == 5) {
                if (activity.activeSearchListener != null) {
                    activity.activeSearchListener.onGetWalkingRouteResult(null, -1);
                }
            }
            break;
        default:
            break;
        }
    }
}
