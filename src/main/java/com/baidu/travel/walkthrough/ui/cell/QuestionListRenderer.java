/*
 * Renders plain entries as text-only rows showing the entry's title and description. createView
 * keeps the two text views in a QuestionCellHolder tag that bindView reads back, and no image is
 * loaded, so the loader argument goes unused.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public class QuestionListRenderer extends AbstractListCell<CommonListEntry> {

	@Override
	public View createView(Resources resources, LayoutInflater layoutInflater, ViewGroup parentView) {
		View v = layoutInflater.inflate(R.layout.question_list_cell, null);
		QuestionCellHolder holder = new QuestionCellHolder();
		holder.title = (TextView) v.findViewById(R.id.title);
		holder.content = (TextView) v.findViewById(R.id.content);
		v.setTag(holder);
		return v;
	}

	@Override
	public View bindView(Resources resources, View bindTo, CommonListEntry data, int position, ImageLoader2 imageLoader) {
		QuestionCellHolder holder = (QuestionCellHolder) bindTo.getTag();
		holder.title.setText(data.Title);
		holder.content.setText(data.Desc);
		return bindTo;
	}
	
	/**
	 * Overrides the base class's clickable flag with false for question rows.
	 */
	@Override
	public boolean isClickable() {
		return false;
	}
}
