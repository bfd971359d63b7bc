package com.baidu.travel.walkthrough.ui.events;

/**
 * Words of an address to look up on the map.
 */
public class MapEvent {
    public final String[] keywords;

    public MapEvent(String[] keywords) {
        // The array is kept as passed, so later changes to it show through.
        this.keywords = keywords;
    }
}
