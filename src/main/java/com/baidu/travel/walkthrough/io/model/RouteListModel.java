package com.baidu.travel.walkthrough.io.model;

/**
 * All list handling comes from AbsBaseListModel; this class only fixes the entry type.
 */
public class RouteListModel extends AbsBaseListModel<RouteListModel$RouteListEntry> {

    public RouteListModel(String typeName) {
        super(typeName);
    }
}
