package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside map SDK's route: from start to end in steps, each a position with a
 * description, and its length in metres.
 */
public class Route {
    public final int distance;
    public final List<GeoPoint> stepPoints = new ArrayList<GeoPoint>();
    public final List<String> stepTexts = new ArrayList<String>();

    Route(GeoPoint start, GeoPoint end) {
        this.distance = (int) Math.round(start.distanceTo(end));
    }
}
