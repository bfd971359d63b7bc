package com.baidu.travel.walkthrough.io.model;

import java.util.List;

/**
 * Adds a picture path and node names to the common entry fields; both are stored as given.
 */
public class RouteListModel$RouteListEntry extends CommonListEntry {

    public final String PicPath;

    public final List<String> Nodes;

    public RouteListModel$RouteListEntry(String name, String country, String city, String version, String shortDes,
            String picPath, List<String> nodes) {
        super(name, country, city, version, shortDes);
        this.PicPath = picPath;
        this.Nodes = nodes;
    }
}
