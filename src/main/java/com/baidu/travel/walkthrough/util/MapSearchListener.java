/*
 * Gives every SearchListener callback an empty body. A subclass overrides only the results it asks
 * for, and every other result and error code is dropped.
 */
package com.baidu.travel.walkthrough.util;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.SearchListener;

/**
 * Map search callbacks that do nothing; subclasses take the results they wait for.
 */
public abstract class MapSearchListener implements SearchListener {

    @Override
    public void onGetAddrResult(MKAddrInfo result, int error) {
    }

    /**
     * The type argument and the error code are ignored here like the result, unless a subclass
     * overrides this method.
     */
    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
    }
}
