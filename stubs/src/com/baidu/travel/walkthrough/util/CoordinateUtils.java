package com.baidu.travel.walkthrough.util;

import android.content.Context;

import com.baidu.mapapi.GeoPoint;

/**
 * Stand-in for the map service's conversion of GPS positions into the map's own datum. The shipped
 * places and the stand-in map share one datum, so a position converts to itself.
 */
public class CoordinateUtils {

    public static void init(Context context) {
    }

    public static void release() {
    }

    public static GeoPoint convert(GeoPoint point) {
        return point;
    }
}
