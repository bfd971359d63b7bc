package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both constructors leave Infolist non-null, but the second one takes whatever list it is given.
 */
public class CityListModel {

    public final String TypeName;
    public final String MapInfoPic;
    public final List<CityListModel$City> Infolist;

    public CityListModel() {
        this.TypeName = "";
        this.MapInfoPic = "";
        this.Infolist = new ArrayList<>();
    }

    public CityListModel(String typeName, String mapInfoPic, List<CityListModel$City> infolist) {
        this.TypeName = typeName;
        this.MapInfoPic = mapInfoPic;
        this.Infolist = infolist;
    }

    /**
     * @param cityName
     * @return null: 未找到
     */
    public CityListModel$City getCityByCityName(String cityName) {
        for (CityListModel$City entry : Infolist) {
            if (entry.CityName.equals(cityName)) {
                return entry;
            }
        }
        return null;
    }

    public List<CityListModel$City> getPublishedCityList() {
        // The check matters only for the three-argument constructor, which can store a null list.
        if (Infolist == null) {
            return null;
        }

        List<CityListModel$City> publishedItems = new ArrayList<CityListModel$City>();

        for (int i = 0; i < Infolist.size(); i++) {
            CityListModel$City city = Infolist.get(i);
            // Null entries and unpublished cities are skipped; the result is a new list in the
            // original order.
            if (city != null && city.isPublished()) {
                publishedItems.add(city);
            }
        }

        return publishedItems;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(TypeName).append(",").append(MapInfoPic)
                .append(",").append(Arrays.toString(Infolist.toArray(new CityListModel$City[]{})))
                .toString();
    }
}
