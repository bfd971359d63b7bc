package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the outside map SDK's route search results: the plans found.
 */
public class RouteResult {
    private final List<RoutePlan> plans;

    RouteResult(List<RoutePlan> plans) {
        this.plans = plans;
    }

    /** The plan at the index, null when there is none. */
    public RoutePlan getPlan(int index) {
        return index >= 0 && index < plans.size() ? plans.get(index) : null;
    }
}
