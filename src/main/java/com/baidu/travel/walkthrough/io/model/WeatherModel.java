package com.baidu.travel.walkthrough.io.model;

/**
 * All fields may be null; the no-argument constructor sets every one of them to null.
 */
public class WeatherModel {

    public final String TypeName;
    public final String WeatherUrl;
    public final WeatherInfo weatherinfo;

    public WeatherModel() {
        this(null, null, null);
    }

    public WeatherModel(String typeName, String weatherUrl, WeatherInfo info) {
        this.TypeName = typeName;
        this.WeatherUrl = weatherUrl;
        this.weatherinfo = info;
    }

    /**
     * The feed's "weatherinfo" object: fchh is the hour of the forecast and img_title1 to
     * img_title12 describe half days from then on. temp1 to temp6 are "high~low" ranges for six
     * days, except with fchh "18": then each runs from a night to the next day, "low~high", so
     * temp1 starts with tonight's low.
     */
    public static class WeatherInfo {
        public String fchh;
        public String temp1, temp2, temp3, temp4, temp5, temp6;
        public String img_title1, img_title2, img_title3, img_title4, img_title5, img_title6;
        public String img_title7, img_title8, img_title9, img_title10, img_title11, img_title12;

        /**
         * Both halves of each range in turn, twelve values: temps[2n] and temps[2n+1] come from
         * temp(n+1), and a missing half is "".
         */
        public String[] getTemps() {
            String[] ranges = {temp1, temp2, temp3, temp4, temp5, temp6};
            String[] temps = new String[ranges.length * 2];
            for (int i = 0; i < ranges.length; i++) {
                String[] parts = ranges[i] == null ? new String[0] : ranges[i].split("~");
                temps[2 * i] = parts.length > 0 ? parts[0] : "";
                temps[2 * i + 1] = parts.length > 1 ? parts[1] : "";
            }
            return temps;
        }
    }

    /**
     * Kinds of weather in the order of the weather icon levels (level = ordinal + 1, 0 unknown).
     * Stronger kinds come first, so "雷阵雨" is thunder and "雨夹雪" is snow.
     */
    public enum WeatherType {
        THUNDER("雷"), SNOW("雪"), RAIN("雨"), FOG("雾"), OVERCAST("阴"), CLOUDY("云"), SUNNY("晴");

        private final String keyword;

        WeatherType(String keyword) {
            this.keyword = keyword;
        }

        /**
         * The kind named first in the description ("晴转多云" is sunny), or -1 when none matches.
         */
        public static int getTypeIntValue(String desc) {
            if (desc == null) {
                return -1;
            }
            String first = desc.split("转")[0];
            for (WeatherType type : values()) {
                if (first.contains(type.keyword)) {
                    return type.ordinal();
                }
            }
            return -1;
        }
    }
}
