/*
 * Caches a shopping guide row's text view and keeps the adapter that built it.
 */
package com.baidu.travel.walkthrough.ui;

import android.widget.TextView;

class ShoppingGuideViewHolder {
    final ShoppingGuideAdapter adapter;

    TextView text;

    ShoppingGuideViewHolder(ShoppingGuideAdapter adapter) {
        this.adapter = adapter;
    }
}
