/*
 * Renders route entries as rows with a title, a one-based route number, a row of tag views built
 * from the entry's node names, and an album image loaded from app assets. createView looks up the
 * children once into a RouteCellHolder tag. bindView reads that tag back and sets every visible
 * part on each call, so a recycled row shows nothing from its previous entry.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.WalkThroughApp;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.RouteListModel;
import com.baidu.travel.walkthrough.io.model.RouteListModel.RouteListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

import java.util.List;

public class RouteListRenderer extends AbstractListCell<RouteListModel.RouteListEntry> {
    
    /**
     * Inflates one tag view per node with the application context, in place of the tags that a
     * recycled row held.
     */
    private void addTags(ViewGroup dots, final List<String> nodes) {
        dots.removeAllViews();
        for (String node : nodes) {
            // Each tag is inflated with a null parent, so its layout params come from the defaults
            // of dots.addView rather than from the tag layout's root.
            TextView dot = (TextView) LayoutInflater.from(WalkThroughApp.getAppContext()).inflate(R.layout.route_list_cell_tag, null);
            dot.setText(node);
            dots.addView(dot);
        }
    }

    @Override
    public View createView(Resources resources, LayoutInflater layoutInflater, ViewGroup parentView) {
        View v = layoutInflater.inflate(R.layout.route_list_cell, null);
        RouteCellHolder holder = new RouteCellHolder();
        holder.title = (TextView) v.findViewById(R.id.title);
        holder.dots = (ViewGroup) v.findViewById(R.id.dots);
        holder.albumId = (TextView) v.findViewById(R.id.album_id);
        holder.albumImage = (ImageView) v.findViewById(R.id.album);
        v.setTag(holder);
        return v;
    }

    @Override
    public View bindView(Resources resources, View bindTo, RouteListEntry data, int position, ImageLoader2 imageLoader) {
        RouteCellHolder holder = (RouteCellHolder) bindTo.getTag();
        holder.title.setText(data.Title);
        // For example, position 0 yields the string "1", which fills the format argument of
        // rount_id_name.
        holder.albumId.setText(resources.getString(R.string.rount_id_name, "" + (position + 1))); // 显示的序号从1开始
        // Null or empty node lists hide the tag row; a non-empty list shows it again.
        if (data.Nodes == null || data.Nodes.size() <= 0) {
            holder.dots.setVisibility(View.GONE);
        } else {
            holder.dots.setVisibility(View.VISIBLE);
            addTags(holder.dots, data.Nodes);
        }
        // With no picture path only the default image is shown, in place of a recycled row's one.
        if (!TextUtils.isEmpty(data.PicPath)) {
            int imageSize = resources.getDimensionPixelSize(R.dimen.route_list_image_size);
            // The request asks for a square of route_list_image_size pixels from an asset: URI
            // built by DataLoader.attachPath, with the default drawable passed alongside it and -1
            // as the last argument.
            imageLoader.load(new ImageRequest("asset:" + DataLoader.attachPath(data.PicPath), imageSize, imageSize, ImageScaleType.NORMAL),
                    holder.albumImage, R.drawable.img_route_default_image, -1);
        } else {
            // The null-source request still goes through imageLoader.load, with the same default
            // drawable as the asset branch.
            imageLoader.load(new ImageRequest(null, 0, 0, ImageScaleType.NORMAL), holder.albumImage,
                    R.drawable.img_route_default_image, -1);
        }
        return bindTo;
    }
}
