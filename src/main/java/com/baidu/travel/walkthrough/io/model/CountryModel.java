package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The no-argument constructor gives empty strings and an empty list, so lookups on it return null.
 */
public class CountryModel {

    public final String TypeName;
    public final String CountryName;
    public final String CityEngName;
    public final String PicInfo;
    public final List<CountryModel$CountryEntry> Infolist;

    public CountryModel() {
        this.TypeName = "";
        this.CountryName = "";
        this.CityEngName = "";
        this.PicInfo = "";
        this.Infolist = new ArrayList<CountryModel$CountryEntry>();
    }

    public CountryModel(String typeName, String countryName, String cityEngName, String picInfo,
            ArrayList<CountryModel$CountryEntry> infolist) {
        this.TypeName = typeName;
        this.CountryName = countryName;
        this.CityEngName = cityEngName;
        this.PicInfo = picInfo;
        this.Infolist = infolist;
    }

    /**
     * @param entryName
     * @return null：找不到
     */
    public CountryModel$CountryEntry getEntryByName(String entryName) {
        for (CountryModel$CountryEntry entry : Infolist) {
            if (entry.Name.equals(entryName)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Throws if Infolist is null, which only the second constructor allows.
        return new StringBuilder().append(TypeName).append(",").append(CountryName).append(",")
                .append(CityEngName).append(",").append(PicInfo).append(",")
                .append(Arrays.toString(Infolist.toArray(new CountryModel$CountryEntry[] {}))).toString();
    }
}
