/*
 * Holds one route row's child views, stored as the row's tag for rebinding.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class RouteCellHolder {
	TextView title;
	ViewGroup dots;
	TextView albumId;
	ImageView albumImage;
}
