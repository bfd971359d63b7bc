package com.baidu.travel.walkthrough.ui.widget;

/**
 * Told when a VerticalScrollView scrolls.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
