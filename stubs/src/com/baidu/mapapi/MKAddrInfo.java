package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's address of a position; only the city is known here.
 */
public class MKAddrInfo {
    public Components addressComponents = new Components();

    public static class Components {
        public String city;
    }
}
