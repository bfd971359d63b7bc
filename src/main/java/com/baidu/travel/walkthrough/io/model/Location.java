package com.baidu.travel.walkthrough.io.model;

/**
 * A place on the map in degrees.
 */
public class Location {
    public double lat;
    public double lng;

    public Location() {
    }

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        // For example 52.5,13.4: latitude first, no space.
        return lat + "," + lng;
    }
}
