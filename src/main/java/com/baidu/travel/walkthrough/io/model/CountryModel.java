/*
 * Holds a country's type name, names and picture info along with named entries, each pointing at
 * an array of data sources, and finds an entry by its exact name. The no-arg constructor gives
 * empty strings and an empty list; the other stores the given list itself.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryModel {

    public final String TypeName;
    public final String CountryName;
    public final String CityEngName;
    public final String PicInfo;
    public final List<CountryEntry> Infolist;

    public CountryModel() {
        this.TypeName = "";
        this.CountryName = "";
        this.CityEngName = "";
        this.PicInfo = "";
        this.Infolist = new ArrayList<CountryEntry>();
    }

    public CountryModel(String typeName, String countryName, String cityEngName, String picInfo,
            ArrayList<CountryEntry> infolist) {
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
    public CountryEntry getEntryByName(String entryName) {
        // Returns the first entry in list order whose Name equals entryName exactly.
        for (CountryEntry entry : Infolist) {
            if (entry.Name.equals(entryName)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Joins the four strings with commas, then lists the entries in brackets, each rendered as
        // Name,[sources].
        return new StringBuilder().append(TypeName).append(",").append(CountryName).append(",")
                .append(CityEngName).append(",").append(PicInfo).append(",")
                .append(Arrays.toString(Infolist.toArray(new CountryEntry[] {}))).toString();
    }

    public static class CountryEntry {

        public final String Name;
        public final String[] DataSource;

        public CountryEntry() {
            this.Name = "";
            // An empty array rather than null, so toString prints [].
            this.DataSource = new String[] {};
        }

        public CountryEntry(String name, String[] dataSource) {
            this.Name = name;
            this.DataSource = dataSource;
        }

        @Override
        public String toString() {
            return new StringBuilder().append(Name).append(",").append(Arrays.toString(DataSource)).toString();
        }
    }
}
