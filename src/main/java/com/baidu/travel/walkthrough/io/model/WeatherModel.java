package com.baidu.travel.walkthrough.io.model;

/**
 * All fields may be null; the no-argument constructor sets every one of them to null.
 */
public class WeatherModel {

    public final String TypeName;
    public final String WeatherUrl;
    public final WeatherModel$WeatherInfo weatherinfo;

    public WeatherModel() {
        this(null, null, null);
    }

    public WeatherModel(String typeName, String weatherUrl, WeatherModel$WeatherInfo info) {
        this.TypeName = typeName;
        this.WeatherUrl = weatherUrl;
        this.weatherinfo = info;
    }
}
