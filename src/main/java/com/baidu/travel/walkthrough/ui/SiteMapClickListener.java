/*
 * Click handler for the site map buttons. It dispatches on the view id to camera moves, stepping
 * between points, swapping points, route search or route type selection, all on the shared
 * activity.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.View;

import com.baidu.travel.walkthrough.germany.R;

class SiteMapClickListener implements View.OnClickListener {
    final SiteMapActivity activity;

    SiteMapClickListener(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.site_map_btn_locate:
            // A cached location is reused. Otherwise one lookup is tried, and if it returns null
            // the map does not move.
            if (activity.myLocation != null) {
                activity.mapController.animateTo(activity.myLocation);
            } else {
                activity.myLocation = activity.findMyLocation();
                if (activity.myLocation != null) {
                    activity.mapController.animateTo(activity.myLocation);
                }
            }
            break;
        case R.id.site_map_btn_site:
            activity.mapController.animateTo(activity.sitePoint);
            break;
        case R.id.site_map_btn_prev:
            activity.showPrevious();
            break;
        case R.id.site_map_btn_next:
            activity.showNext();
            break;
        case R.id.site_map_btn_switch:
            activity.switchPoints();
            break;
        case R.id.site_map_btn_search_routes:
            activity.searchRoutes();
            break;
        case R.id.site_map_btn_bus:
            // The bus, drive and walk buttons pass route types 0, 1 and 2.
            activity.setRouteType(0);
            break;
        case R.id.site_map_btn_drive:
            activity.setRouteType(1);
            break;
        case R.id.site_map_btn_walk:
            activity.setRouteType(2);
            break;
        default:
            break;
        }
    }
}
