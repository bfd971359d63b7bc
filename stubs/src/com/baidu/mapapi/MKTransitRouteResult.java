package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the outside map SDK's transit route search result.
 */
public class MKTransitRouteResult extends RouteResult {
    MKTransitRouteResult(List<RoutePlan> plans) {
        super(plans);
    }
}
