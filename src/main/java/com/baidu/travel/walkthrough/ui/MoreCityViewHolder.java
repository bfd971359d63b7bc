/*
 * Holds a grid cell's icon, new-item badge and name views for reuse.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.ImageView;
import android.widget.TextView;

class MoreCityViewHolder {
    ImageView icon;
    ImageView newBadge;
    TextView name;
}
