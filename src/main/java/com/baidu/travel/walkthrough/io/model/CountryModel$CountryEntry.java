package com.baidu.travel.walkthrough.io.model;

import java.util.Arrays;

/**
 * The no-argument constructor gives an empty name and an empty DataSource array.
 */
public class CountryModel$CountryEntry {

    public final String Name;
    public final String[] DataSource;

    public CountryModel$CountryEntry() {
        this.Name = "";
        this.DataSource = new String[] {};
    }

    public CountryModel$CountryEntry(String name, String[] dataSource) {
        this.Name = name;
        this.DataSource = dataSource;
    }

    @Override
    public String toString() {
        // A null DataSource prints as "null" instead of throwing.
        return new StringBuilder().append(Name).append(",").append(Arrays.toString(DataSource)).toString();
    }
}
