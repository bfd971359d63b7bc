package com.baidu.travel.walkthrough.ui.cell;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one row, stored as the row's tag.
 */
class NoteCellHolder {
	/**
	 * Package-private, so row code in this package sets and reads them directly.
	 */
	TextView title;
	ImageView image;
	TextView time;
	TextView avatar;
}
