/*
 * Starts SiteMapActivity with the place's latitude, longitude, title and zoom level, passed as
 * intent extras under the EXTRA keys that SiteMapActivity declares.
 */
package com.baidu.travel.walkthrough.util;

import android.app.Activity;
import android.content.Intent;

import com.baidu.travel.walkthrough.ui.SiteMapActivity;

/**
 * Opens the site map on a place.
 */
public class MapLauncher {

    public static void openMap(Activity activity, double lat, double lng, String title, int zoom) {
        activity.startActivity(new Intent(activity, SiteMapActivity.class)
                .putExtra(SiteMapActivity.EXTRA_LAT, lat)
                .putExtra(SiteMapActivity.EXTRA_LNG, lng)
                .putExtra(SiteMapActivity.EXTRA_TITLE, title)
                .putExtra(SiteMapActivity.EXTRA_ZOOM, zoom));
    }
}
