package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A route by days; each day has a summary and a strip of places to open.
 */
public class RouteDetailModel {
    public String TypeName;
    public String Name;
    public List<RouteItem> Routes = new ArrayList<RouteItem>();

    public static class RouteItem {
        public String Title;
        /**
         * The day's summary lines, one per string.
         */
        public String[] Summary;
        public List<FilmStrip> Filmstrips = new ArrayList<FilmStrip>();
    }

    /**
     * Like a list row: DataPath names the data file that this picture opens.
     */
    public static class FilmStrip {
        public String Title;
        public String PicUrl;
        public String DataPath;
        public String KeyID;
    }
}
