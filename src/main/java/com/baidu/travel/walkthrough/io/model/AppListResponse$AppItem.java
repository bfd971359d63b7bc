package com.baidu.travel.walkthrough.io.model;

import com.baidu.travel.walkthrough.util.StringUtils2;

/**
 * Items count as equal when app_name and android match; the other fields and isNew are ignored.
 */
public final class AppListResponse$AppItem {

    public String app_id;
    public String app_name;
    public String android;
    public String icon_url;
    public String extra;
    public boolean isNew;

    @Override
    public boolean equals(Object o) {
        if (o instanceof AppListResponse$AppItem) {
            return StringUtils2.isEqual(this.app_name, ((AppListResponse$AppItem)o).app_name)
                    && StringUtils2.isEqual(this.android, ((AppListResponse$AppItem)o).android);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal items hash alike as hash-based
        // collections need.
        return StringUtils2.hashOf(this.app_name)
                + StringUtils2.hashOf(this.android);
    }
}
