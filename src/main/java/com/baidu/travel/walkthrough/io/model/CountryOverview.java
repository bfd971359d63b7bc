/*
 * Immutable holder for a country's pictures, each a URL with its description; the list reference
 * is stored as given and exposed directly.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.List;

public class CountryOverview {

    public final List<Picture> PicInfo;

    public CountryOverview(List<Picture> picInfo) {
        this.PicInfo = picInfo;
    }

    public static class Picture {

        public final String picUrl;
        public final String picDes;

        public Picture(String picUrl, String picDes) {
            this.picUrl = picUrl;
            this.picDes = picDes;
        }
    }
}
