package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the outside map SDK's walking route search result.
 */
public class MKWalkingRouteResult extends RouteResult {
    MKWalkingRouteResult(List<RoutePlan> plans) {
        super(plans);
    }
}
