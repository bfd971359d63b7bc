package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's location callback.
 */
public interface LocationListener {
    void onLocationChanged(android.location.Location location);
}
