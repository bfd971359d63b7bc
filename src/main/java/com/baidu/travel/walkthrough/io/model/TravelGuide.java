package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both constructors start PicInfo and Infolist empty; entries can only be added to these lists
 * afterwards.
 */
public class TravelGuide {

    public final String AppName;

    public final String CityName;

    public final String CityID;

    public final Location Location;

    public final String WeatherUrl;

    public final List<TravelGuide$Cover> PicInfo;

    public final List<TravelGuide$TravelEntry> Infolist;

    public TravelGuide() {
        // Unlike the other fields, Location is never null here; it starts at (0.0, 0.0).
        this(null, null, null, new Location(0.0, 0.0), null);
    }

    public TravelGuide(String appName, String cityName, String cityId, Location location,
            String weatherUrl) {
        this.AppName = appName;
        this.CityName = cityName;
        this.CityID = cityId;
        this.Location = location;
        this.WeatherUrl = weatherUrl;
        this.PicInfo = new ArrayList<TravelGuide$Cover>();
        this.Infolist = new ArrayList<TravelGuide$TravelEntry>();
    }

    /**
     * @param entryName
     * @return null：找不到
     */
    public TravelGuide$TravelEntry getEntryByName(String entryName) {
        for (TravelGuide$TravelEntry entry : Infolist) {
            if (entry.Name.equals(entryName)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // The two lists are appended with no separator between them.
        return new StringBuilder().append(AppName).append(",").append(CityName).append(",").append(CityID)
                .append(",").append(Location).append(",")
                .append(Arrays.toString(PicInfo.toArray(new TravelGuide$Cover[] {})))
                .append(Arrays.toString(Infolist.toArray(new TravelGuide$TravelEntry[] {}))).toString();
    }
}
