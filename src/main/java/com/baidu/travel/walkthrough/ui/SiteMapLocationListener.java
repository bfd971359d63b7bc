/*
 * Handles one location fix. Latitude and longitude become integer microdegrees for GeoPoint (31.5
 * becomes 31500000), pass through CoordinateUtils.convert, and a non-null result is stored as
 * myLocation. Updates stop after the first non-null fix, even when the conversion yields null.
 */
package com.baidu.travel.walkthrough.ui;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.travel.walkthrough.util.CoordinateUtils;

class SiteMapLocationListener implements LocationListener {
    final SiteMapActivity activity;

    SiteMapLocationListener(SiteMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            GeoPoint convertedPoint = CoordinateUtils.convert(new GeoPoint((int) (location.getLatitude() * 1E6),
                    (int) (location.getLongitude() * 1E6)));
            if (convertedPoint != null) {
                activity.myLocation = convertedPoint;
            }
            activity.mapManager.getLocationManager().removeUpdates(activity.locationListener);
        }
    }
}
