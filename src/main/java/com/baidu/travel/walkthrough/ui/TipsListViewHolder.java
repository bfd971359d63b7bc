package com.baidu.travel.walkthrough.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder.
 */
class TipsListViewHolder {

    /**
     * View for the the leading icon.
     */
    ImageView icon;

    /**
     * Text view
     */
    TextView text;

    /**
     * Shows the English label, next to text.
     */
    TextView textEn;

    /**
     * Associated adapter.
     */
    final TipsListAdapter adapter;

    TipsListViewHolder(TipsListAdapter adapter) {
        this.adapter = adapter;
    }
}
