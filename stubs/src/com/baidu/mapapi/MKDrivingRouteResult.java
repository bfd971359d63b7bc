package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the outside map SDK's driving route search result.
 */
public class MKDrivingRouteResult extends RouteResult {
    MKDrivingRouteResult(List<RoutePlan> plans) {
        super(plans);
    }
}
