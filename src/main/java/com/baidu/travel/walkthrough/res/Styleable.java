package com.baidu.travel.walkthrough.res;

import com.baidu.travel.walkthrough.germany.R;

/**
 * The custom view attributes, declared in res/values/attrs.xml.
 */
public class Styleable {
    /** Indexes: 0 image width, 1 image height, 2 loop. */
    public static final int[] ImagePager = R.styleable.ImagePager;
}
