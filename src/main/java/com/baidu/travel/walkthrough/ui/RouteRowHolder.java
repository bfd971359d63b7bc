/*
 * View lookups cached on a row view, plus the row it currently shows.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RouteRowHolder {
    RouteRow row;
    TextView title;
    ImageView image;
    TextView dayLabel;
    TextView content;
}
