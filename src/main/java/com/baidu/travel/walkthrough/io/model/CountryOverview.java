package com.baidu.travel.walkthrough.io.model;

import java.util.List;

/**
 * Holds whatever list it is given, including null.
 */
public class CountryOverview {

    public final List<CountryOverview$Picture> PicInfo;

    public CountryOverview(List<CountryOverview$Picture> picInfo) {
        this.PicInfo = picInfo;
    }
}
