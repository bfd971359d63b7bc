package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * Stand-in for the outside map SDK's place search result.
 */
public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois;

    MKPoiResult(ArrayList<MKPoiInfo> pois) {
        this.pois = pois;
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }
}
