/*
 * Mutable pair of a label and a string array, both kept exactly as passed.
 */
package com.baidu.travel.walkthrough.ui.events;

/**
 * <B>功能：</B>用于发送list数据的事件
 */
public class LabeledItems {
    public String label;
    public String[] items;

    public LabeledItems(String label, String[] items) {
        this.label = label;
        this.items = items;
    }
}
