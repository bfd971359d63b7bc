/*
 * Renders note entries as rows with a title, a time, an optional author line and an image, and
 * adjusts the host list: no divider, a footer added on bind and a header added on reset.
 * createView stores the row's children in a NoteCellHolder tag that bindView reads back, so
 * bindView needs a view that createView made.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.AbsBaseListModel;
import com.baidu.travel.walkthrough.io.model.NoteListModel;
import com.baidu.travel.walkthrough.io.model.NoteListModel.NoteListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public class NoteListRenderer extends AbstractListCell<NoteListModel.NoteListEntry> {
	
	@Override
	public View createView(Resources resources, LayoutInflater layoutInflater, ViewGroup parentView) {
		View v = layoutInflater.inflate(R.layout.note_list_cell, null);
		NoteCellHolder holder = new NoteCellHolder();
		holder.title = (TextView) v.findViewById(R.id.title);
		holder.image = (ImageView) v.findViewById(R.id.image);
		holder.time = (TextView) v.findViewById(R.id.time);
		holder.avatar = (TextView) v.findViewById(R.id.avatar);
		// The tag lets bindView reuse these children without a findViewById call on every bind.
		v.setTag(holder);
		return v;
	}

	@Override
	public View bindView(Resources resources, View bindTo, NoteListEntry data, int position, ImageLoader2 imageLoader) {
		NoteCellHolder holder = (NoteCellHolder) bindTo.getTag();
		holder.title.setText(data.Title);
		holder.time.setText(data.Time);
		// A null or empty user name hides the author line, so a recycled row does not show the
		// previous entry's author.
		if (!TextUtils.isEmpty(data.UserName)) {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.avatar.setText(String.format(resources.getString(R.string.note_list_author), data.UserName));
		} else {
			holder.avatar.setVisibility(View.GONE);
		}
		// getDimension gives pixels as a float, which is truncated here to int.
		int imageHeight = (int) resources.getDimension(R.dimen.common_list_image_height);
		loadImage(holder.image, data.PicUrl, getImageWidth(resources), imageHeight, imageLoader);
		return bindTo;
	}
	
	@Override
	public void onListAttached(Context context, ListView listView) {
		listView.setDivider(null);
	}
	
	@Override
	public void onBindList(Context context, ListView listView, AbsBaseListModel<NoteListEntry> model) {
		// The footer is added after the base bind step, once for each onBindList call.
		super.onBindList(context, listView, model);
		View footer = LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		listView.addFooterView(footer);
	}
	
	@Override
	public void onListReset(Context context, ListView listView) {
		View header = LayoutInflater.from(context).inflate(R.layout.list_header, null);
		listView.addHeaderView(header);
	}
}
