package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the outside map SDK's engine; it hands out the location manager.
 */
public class MapManager {
    private final MapLocationManager locationManager;

    public MapManager(Context context) {
        this.locationManager = new MapLocationManager(context);
    }

    public MapLocationManager getLocationManager() {
        return locationManager;
    }
}
