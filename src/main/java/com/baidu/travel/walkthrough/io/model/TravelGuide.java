/*
 * Describes one city's guide: app and city names, the city ID, its location, a weather URL, cover
 * pictures and named sections, with lookup of a section by exact name. Both constructors start
 * PicInfo and Infolist as new empty lists, so callers fill them through the exposed references.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelGuide {

    public final String AppName;

    public final String CityName;

    public final String CityID;

    public final Location Location;

    public final String WeatherUrl;

    public final List<Cover> PicInfo;

    public final List<TravelEntry> Infolist;

    public TravelGuide() {
        // The defaults leave the strings null but give a real Location at 0.0, 0.0, so toString
        // and readers of Location always have an object.
        this(null, null, null, new Location(0.0, 0.0), null);
    }

    public TravelGuide(String appName, String cityName, String cityId, Location location,
            String weatherUrl) {
        this.AppName = appName;
        this.CityName = cityName;
        this.CityID = cityId;
        this.Location = location;
        this.WeatherUrl = weatherUrl;
        this.PicInfo = new ArrayList<Cover>();
        this.Infolist = new ArrayList<TravelEntry>();
    }

    /**
     * @param entryName
     * @return null：找不到
     */
    public TravelEntry getEntryByName(String entryName) {
        // Returns the first section in list order whose Name equals entryName exactly.
        for (TravelEntry entry : Infolist) {
            if (entry.Name.equals(entryName)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // WeatherUrl is left out, and the cover and section arrays follow each other with no comma
        // between them.
        return new StringBuilder().append(AppName).append(",").append(CityName).append(",").append(CityID)
                .append(",").append(Location).append(",")
                .append(Arrays.toString(PicInfo.toArray(new Cover[] {})))
                .append(Arrays.toString(Infolist.toArray(new TravelEntry[] {}))).toString();
    }

    /**
     * One cover picture of the guide, shown in the guide's picture pager.
     */
    public static class Cover {
        public String picUrl;
        public String picDes;
    }

    /**
     * One guide section: its page name and the data files that the section shows.
     */
    public static class TravelEntry {
        public String Name;
        public String[] DataSource;
    }
}
