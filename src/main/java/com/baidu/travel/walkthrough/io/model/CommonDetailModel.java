package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A place's detail page: scene, restaurant, hotel or shop.
 */
public class CommonDetailModel {
    public String TypeName;
    public String Name;
    public String Level;
    public String LevelDesc;
    public String Introduce;
    public String Cover;
    public Location Location;
    /**
     * Starts empty, so a page without extra blocks has none to show.
     */
    public List<ExtraInfo> ExtraInfos = new ArrayList<ExtraInfo>();

    /**
     * Where the page was loaded from and its page type's name; set by the page, not in the file.
     */
    public transient String dataSource;
    /**
     * Being transient, Gson neither writes nor reads these two fields.
     */
    public transient String dataType;

    public enum ExtraInfoDataType {
        Address, Phone, Website
    }

    /**
     * One titled block of information; DataType, when given, makes it an address, phone or link.
     */
    public static class ExtraInfo {
        public String Title;
        public String[] Contents;
        public ExtraInfoDataType DataType;

        /**
         * Returns null when the file gives no DataType, and a switch on a null enum throws, so
         * check first.
         */
        public ExtraInfoDataType getExtraInfoDataType() {
            return DataType;
        }
    }
}
