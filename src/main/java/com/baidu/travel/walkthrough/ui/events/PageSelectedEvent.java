package com.baidu.travel.walkthrough.ui.events;

/**
 * A pager shows page position of count; typeName is the page's name.
 */
public class PageSelectedEvent {
    public final int position;
    public final int count;
    public final String typeName;

    public PageSelectedEvent(int position, int count, String typeName) {
        // The values describe the pager at posting time; a later page change needs a new event.
        this.position = position;
        this.count = count;
        this.typeName = typeName;
    }
}
