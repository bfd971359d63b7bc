/*
 * Holds one list of cities with a type name and map picture, and offers lookup by exact city name
 * and a filtered view of the cities marked published. Both constructors fill every field once; the
 * no-arg one gives empty strings and an empty list instead of nulls.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListModel {

    public final String TypeName;
    public final String MapInfoPic;
    public final List<City> Infolist;

    public CityListModel() {
        this.TypeName = "";
        this.MapInfoPic = "";
        this.Infolist = new ArrayList<>();
    }

    public CityListModel(String typeName, String mapInfoPic, List<City> infolist) {
        this.TypeName = typeName;
        this.MapInfoPic = mapInfoPic;
        this.Infolist = infolist;
    }

    /**
     * @param cityName
     * @return null: 未找到
     */
    public City getCityByCityName(String cityName) {
        // Scans in list order and returns the first city whose name equals cityName exactly, so
        // any duplicate after it is never reached.
        for (City entry : Infolist) {
            if (entry.CityName.equals(cityName)) {
                return entry;
            }
        }
        return null;
    }

    public List<City> getPublishedCityList() {
        if (Infolist == null) {
            return null;
        }

        // A new list is built on each call, keeping the original order and skipping null entries,
        // so edits to it do not touch Infolist.
        List<City> publishedItems = new ArrayList<City>();

        for (int i = 0; i < Infolist.size(); i++) {
            City city = Infolist.get(i);
            if (city != null && city.isPublished()) {
                publishedItems.add(city);
            }
        }

        return publishedItems;
    }

    @Override
    public String toString() {
        // Produces TypeName,MapInfoPic,[city, city...], with each city rendered by City.toString.
        return new StringBuilder().append(TypeName).append(",").append(MapInfoPic)
                .append(",").append(Arrays.toString(Infolist.toArray(new City[]{})))
                .toString();
    }

    public static class City {

        public final String CityName;
        public final String CityEngName;
        public final String CityID;
        public final String PicPath;
        public final String DataPath;
        public final String Published;
        public final String[] CityTags;

        public City() {
            this.CityName = "";
            this.CityEngName = "";
            this.CityID = "";
            this.PicPath = "";
            this.DataPath = "";
            this.Published ="";
            this.CityTags = new String[] {};
        }

        public City(String cityName, String cityEngName, String cityId, String picPath, String dataPath, String tag, String[] cityTags) {
            this.CityName = cityName;
            this.CityEngName = cityEngName;
            this.CityID = cityId;
            this.PicPath = picPath;
            this.DataPath = dataPath;
            this.Published = tag;
            this.CityTags = cityTags;

        }

        public boolean isPublished(){
            // Only the three spellings YES, Yes and yes count; yEs, a padded " yes", null or the
            // default empty string all give false.
            if("YES".equals(Published)||"Yes".equals(Published)||"yes".equals(Published)){
                return true;
            }else{
                return false;
            }
        }

        @Override
        public String toString() {
            // CityTags is rendered in brackets, but Published is not part of the text.
            return new StringBuilder().append(CityName).append(",").append(CityEngName).append(",")
                    .append(CityID).append(",").append(PicPath).append(",").append(DataPath)
                    .append(",").append(Arrays.toString(CityTags)).toString();
        }
    }
}
