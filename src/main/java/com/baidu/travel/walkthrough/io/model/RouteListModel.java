/*
 * Defines route entries for a list model: each carries the common name, country, city, version and
 * short description fields, plus a picture path and a list of node strings.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.List;

public class RouteListModel extends AbsBaseListModel<RouteListModel.RouteListEntry> {

    public RouteListModel(String typeName) {
        super(typeName);
    }

    public static class RouteListEntry extends CommonListEntry {

        public final String PicPath;

        public final List<String> Nodes;

        public RouteListEntry(String name, String country, String city, String version, String shortDes,
                String picPath, List<String> nodes) {
            super(name, country, city, version, shortDes);
            this.PicPath = picPath;
            this.Nodes = nodes;
        }
    }
}
