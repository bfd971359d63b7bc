package com.baidu.mapapi;

/**
 * Stand-in for the outside map SDK's layer drawn over the map; nothing is drawn here.
 */
public abstract class Overlay {
}
