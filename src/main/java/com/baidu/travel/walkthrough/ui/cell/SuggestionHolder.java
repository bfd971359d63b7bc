package com.baidu.travel.walkthrough.ui.cell;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one row, stored as the row's tag.
 */
class SuggestionHolder {
	/**
	 * Package-private, so row code in this package sets and reads them directly.
	 */
	TextView title;
	ImageView image;
	TextView content;
	ImageView tagRecommend;
	TextView suggestion;
	TextView price;
}
