package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's position: latitude and longitude in millionths of a degree.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
