package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RoutePlan;

/**
 * A public transport plan on the map: its route, as RouteOverlay shows one.
 */
public class TransitOverlay extends RouteOverlay {

    public TransitOverlay(Context context, MapView mapView, Drawable startMarker,
            Drawable endMarker) {
        super(context, mapView, startMarker, endMarker);
    }

    public void setData(RoutePlan plan) {
        // Only the plan's first route is shown, and the plan must have at least one.
        setData(plan.getRoute(0));
    }
}
