package com.baidu.travel.walkthrough.io.model;

import java.util.Arrays;

/**
 * The no-argument constructor sets every field to an empty value, which isPublished treats as
 * unpublished.
 */
public class CityListModel$City {

    public final String CityName;
    public final String CityEngName;
    public final String CityID;
    public final String PicPath;
    public final String DataPath;
    public final String Published;
    public final String[] CityTags;

    public CityListModel$City() {
        this.CityName = "";
        this.CityEngName = "";
        this.CityID = "";
        this.PicPath = "";
        this.DataPath = "";
        this.Published ="";
        this.CityTags = new String[] {};
    }

    /**
     * The tag parameter is stored as Published and is what isPublished reads.
     */
    public CityListModel$City(String cityName, String cityEngName, String cityId, String picPath, String dataPath, String tag, String[] cityTags) {
        this.CityName = cityName;
        this.CityEngName = cityEngName;
        this.CityID = cityId;
        this.PicPath = picPath;
        this.DataPath = dataPath;
        this.Published = tag;
        this.CityTags = cityTags;

    }

    public boolean isPublished(){
        // Only these three spellings count as published; values like "YES " or "yEs" do not.
        if("YES".equals(Published)||"Yes".equals(Published)||"yes".equals(Published)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public String toString() {
        // Published is left out of this text.
        return new StringBuilder().append(CityName).append(",").append(CityEngName).append(",")
                .append(CityID).append(",").append(PicPath).append(",").append(DataPath)
                .append(",").append(Arrays.toString(CityTags)).toString();
    }
}
