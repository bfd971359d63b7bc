/*
 * One list row, either a day head or a film strip entry.
 */
package com.baidu.travel.walkthrough.ui;

/**
 * Row实体
 */
class RouteRow {
    String title;
    String picUrl;
    String summary;
    String dayIndex;
	String keyId;
	String dataPath;
    
    RowType type;
}
