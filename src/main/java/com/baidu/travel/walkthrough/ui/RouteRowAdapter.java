/*
 * Adapter that builds two kinds of views from RouteRow entries. HEAD rows inflate the day cell and
 * show the title, formatted day label and summary. Other rows inflate the film strip cell and load
 * their picture from the app assets through the activity's image loader. A RouteRowHolder tagged
 * on each view lets recycled views skip the lookups, and it also records the bound row for the
 * fragment's click handling.
 */
package com.baidu.travel.walkthrough.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

import java.util.List;

/**
 * 列表适配器
 */
class RouteRowAdapter extends ArrayAdapter<RouteRow> {

    final RouteDetailListFragment fragment;

    public RouteRowAdapter(RouteDetailListFragment fragment, List<RouteRow> rows) {
        // The resource id -1 is not used, because getView inflates its own layouts.
        super(fragment.getActivity(), -1, rows);
        this.fragment = fragment;
    };

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for HEAD and 1 for every other row, matching the two types in
        // getViewTypeCount. The list hands back a convertView only of the same type, so the holder
        // fields match the layout.
        return getItem(position).type == RowType.HEAD ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            RouteRowHolder rowHolder = new RouteRowHolder();
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.route_detail_list_cell_day, null);
                rowHolder.title = (TextView) convertView.findViewById(R.id.head);
                rowHolder.dayLabel = (TextView) convertView.findViewById(R.id.head_day);
                rowHolder.content = (TextView) convertView.findViewById(R.id.content);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.route_detail_list_cell_filmstrip, null);
                rowHolder.title = (TextView) convertView.findViewById(R.id.title);
                rowHolder.image = (ImageView) convertView.findViewById(R.id.image);
            }
            convertView.setTag(rowHolder);
        }
        if (getItemViewType(position) == 0) {
            // Only the HEAD at adapter position 0 gets the first-day background. It is set on
            // every bind because a recycled HEAD view may carry either background.
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.bkg_route_detail_first);
            } else {
                convertView.setBackgroundResource(R.drawable.bkg_route_detail);
            }
        }
        RouteRowHolder rowHolder = (RouteRowHolder) convertView.getTag();
        RouteRow row = getItem(position);
        rowHolder.row = row;
        if (getItemViewType(position) == 0) {
            rowHolder.title.setText(row.title);
            rowHolder.dayLabel.setText(String.format(fragment.getString(R.string.route_day_index), row.dayIndex));
            rowHolder.content.setText(row.summary);
        } else {
            rowHolder.title.setText(row.title);

            // Width is the content width less the list image padding; height is the fixed route
            // image dimension.
            ImageRequest imageRequest = new ImageRequest("asset:" + DataLoader.attachPath(row.picUrl),
                    AppLauncher.getContentWidth(fragment.getActivity(),
                            (int) fragment.getResources().getDimension(R.dimen.common_list_image_padding)),
                    (int) fragment.getResources().getDimension(R.dimen.route_detail_image_height),
                    ImageScaleType.NORMAL);
            ((BaseFragmentActivity) fragment.getActivity()).getImageLoader().load(imageRequest, rowHolder.image, -1, -1);
        }

        return convertView;
    }

}
