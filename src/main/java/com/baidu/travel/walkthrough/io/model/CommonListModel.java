package com.baidu.travel.walkthrough.io.model;

/**
 * A list of plain entries.
 */
public class CommonListModel extends AbsBaseListModel<CommonListEntry> {
}
