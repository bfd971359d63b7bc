package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's control of the map's centre and zoom.
 */
public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
        mapView.invalidate();
    }

    /** Nothing reads the zoom of a map that draws no tiles; the view is only redrawn. */
    public void setZoom(int zoom) {
        mapView.invalidate();
    }
}
