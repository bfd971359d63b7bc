package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the outside map SDK's route plan: the routes of one way to go.
 */
public class RoutePlan {
    private final List<Route> routes;

    RoutePlan(List<Route> routes) {
        this.routes = routes;
    }

    /** The route at the index, null when there is none. */
    public Route getRoute(int index) {
        return index >= 0 && index < routes.size() ? routes.get(index) : null;
    }
}
