package com.baidu.travel.walkthrough.ui.widget;

/**
 * One picture for an ImagePager: its source, with an optional title and description.
 */
public class ImageDescriptor {
    public String data;
    /**
     * Title and desc stay null unless set after construction.
     */
    public String title;
    public String desc;

    public ImageDescriptor(String data) {
        this.data = data;
    }
}
