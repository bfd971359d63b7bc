/*
 * Fills a grid of app entries, where each cell shows an icon loaded at a fixed square size, a name
 * and a badge for new items. A cell is inflated only when no recycled view is offered. Its views
 * are then kept in a holder stored in the view tag, so they are looked up once per cell. Every
 * field of a reused cell is set again for its new item.
 */
package com.baidu.travel.walkthrough.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.AppListResponse.AppItem;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

import java.util.List;

class MoreCityAdapter extends ArrayAdapter<AppItem> {
    final MoreFragment fragment;

    /**
     * The fragment must already be attached, since its activity serves as the adapter's context
     * here and as the image loader host in getView.
     */
    public MoreCityAdapter(MoreFragment fragment, List objects) {
        super(fragment.getActivity(), 0, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreCityViewHolder holder;

        // A null convertView means no recycled cell is available, so a new one is built and its
        // holder attached with setTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.more_city_cell, null);
            holder = new MoreCityViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.img_icon_new);
            holder.name = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(holder);
        } else {
            holder = (MoreCityViewHolder) convertView.getTag();
        }
        // The dimension is truncated to whole pixels and used as both width and height of the icon
        // request.
        int rd = (int) fragment.getResources().getDimension(R.dimen.list_city_icon_size);
        System.out.println("url:" + getItem(position).icon_url);
        ImageRequest req = new ImageRequest(getItem(position).icon_url, rd, rd, ImageScaleType.HIGH);
        ((BaseFragmentActivity) fragment.getActivity()).getImageLoader().load(req, holder.icon, -1, -1);
        // An empty app_name clears the text that a recycled cell held.
        if (!TextUtils.isEmpty(getItem(position).app_name)) {
            holder.name.setText(getItem(position).app_name);
        } else {
            holder.name.setText("");
        }
        // Visibility is set in both branches so a recycled cell does not keep the badge of its
        // previous item.
        if (getItem(position).isNew) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        return convertView;
    }

}
