package com.baidu.travel.walkthrough.ui.events;

/**
 * A list row was chosen: the data file it opens, its key and, for a place on a country route,
 * the name of the city.
 */
public class CommonListItemEvent {
    public final String dataSource;
    public final String keyId;
    public final String cityName;

    public CommonListItemEvent(String dataSource, String keyId) {
        // Rows not on a country route use this, leaving cityName null, and subscribers must allow
        // for that.
        this(dataSource, keyId, null);
    }

    public CommonListItemEvent(String dataSource, String keyId, String cityName) {
        this.dataSource = dataSource;
        this.keyId = keyId;
        this.cityName = cityName;
    }
}
