package com.baidu.travel.walkthrough.util;

import com.baidu.travel.walkthrough.PageType;

/**
 * A place kept by the user: its name, the data file of its detail page and its kind (1 scene, 2
 * hotel, 3 restaurant, 4 shop). Two favorites are the same place when these three agree.
 */
public class Favorite {
    public String name;
    public String source;
    public int type;
    /**
     * Not part of equality, so the same place saved again later still counts as a duplicate.
     */
    public long time;

    public void setType(PageType pageType) {
        // Any other page type gives 0, and loadFavorites reads a type of 0 as all types.
        type = pageType == PageType.SCENE_DETAIL ? 1
                : pageType == PageType.HOTEL_DETAIL ? 2
                : pageType == PageType.RESTAURANT_DETAIL ? 3
                : pageType == PageType.SHOPPING_DETAIL ? 4 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Favorite)) {
            return false;
        }
        Favorite other = (Favorite) o;
        return type == other.type && StringUtils.isEqual(name, other.name)
                && StringUtils.isEqual(source, other.source);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal favorites hash alike.
        return StringUtils.hashOf(name) * 31 + StringUtils.hashOf(source) + type;
    }
}
