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

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    /** The great-circle distance to the other point in metres. */
    public double distanceTo(GeoPoint other) {
        double lat1 = Math.toRadians(latitudeE6 / 1E6);
        double lat2 = Math.toRadians(other.latitudeE6 / 1E6);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((other.longitudeE6 - longitudeE6) / 1E6);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
