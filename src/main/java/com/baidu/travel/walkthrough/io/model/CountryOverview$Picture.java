package com.baidu.travel.walkthrough.io.model;

/**
 * Holds a picture URL together with its description.
 */
public class CountryOverview$Picture {

    public final String picUrl;
    public final String picDes;

    public CountryOverview$Picture(String picUrl, String picDes) {
        this.picUrl = picUrl;
        this.picDes = picDes;
    }
}
