/*
 * Immutable holder for the path of a subway map.
 */
package com.baidu.travel.walkthrough.io.model;

public class SubwayModel {

    public final String MapPath;

    public SubwayModel(String mapPath) {
        this.MapPath = mapPath;
    }
}
