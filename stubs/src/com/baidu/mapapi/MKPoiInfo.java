package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's search hit: a place's name and position.
 */
public class MKPoiInfo {
    public String name;
    public GeoPoint pt;
}
