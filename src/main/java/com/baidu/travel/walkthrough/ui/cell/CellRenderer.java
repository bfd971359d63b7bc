/*
 * Declares the row-rendering contract for list entries of type T: createView builds a row, and
 * bindView fills a given row with one entry and returns the view to show.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public interface CellRenderer<T extends CommonListEntry> {
	
	public View createView(Resources resources, LayoutInflater layoutInflater, ViewGroup parentView);
	public View bindView(Resources resources, View bindTo, T data, int position, ImageLoader2 imageLoader);
	public void onPositionChanged(int position);
}
