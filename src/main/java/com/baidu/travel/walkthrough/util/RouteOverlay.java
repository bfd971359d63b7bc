package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Route;

/**
 * A route on the map, from the start marker to the end marker, with one of its steps selected. It
 * takes the place of any route shown before.
 */
public class RouteOverlay extends Overlay {
    final Drawable startMarker;
    final Drawable endMarker;
    private Route route;
    private int selected;
    private IndexCallback callback;

    public RouteOverlay(Context context, MapView mapView, Drawable startMarker,
            Drawable endMarker) {
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        // Clearing first leaves this route as the map's only overlay, whatever was drawn before.
        mapView.getOverlays().clear();
        mapView.getOverlays().add(this);
    }

    public void setData(Route route) {
        this.route = route;
        // A new route starts at its first step; the callback is not told.
        this.selected = 0;
    }

    public void setIndexCallback(IndexCallback callback) {
        this.callback = callback;
    }

    public int getStepCount() {
        // Zero before setData, so select then does nothing.
        return route == null ? 0 : route.stepPoints.size();
    }

    public int getSelected() {
        return selected;
    }

    public GeoPoint getStepPoint() {
        // Needs a route with at least one step; a new route has step 0 selected.
        return route.stepPoints.get(selected);
    }

    public String getStepText() {
        return route.stepTexts.get(selected);
    }

    /** Selects the step at the index, when there is one, and tells the callback. */
    public void select(int index) {
        // Indexes out of range and the step already selected are ignored, so the callback hears
        // only real changes.
        if (index >= 0 && index < getStepCount() && index != selected) {
            selected = index;
            if (callback != null) {
                callback.onIndexChanged(index);
            }
        }
    }
}
