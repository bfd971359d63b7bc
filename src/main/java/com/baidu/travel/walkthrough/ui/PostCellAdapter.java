/*
 * Adapts a flat list of post cells for a list view, and every row uses the post_cell layout. Text
 * cells show the text view, and picture cells show the image view only while richMode is true.
 * Pictures load from assets through the given image loader, at the content width and the fixed
 * list image height. The caller sets richMode directly and must refresh the list for a change to
 * show.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.note.NotesPost;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

import java.util.List;

/**
 * The cells of a note's posts, text and pictures; in raw mode (richMode false) the pictures are
 * left out. A row's view type is 1 when it starts a post, 0 inside a post, and -1 past the end.
 */
class PostCellAdapter extends BaseAdapter {
    private final Context context;
    private final List<NotesPost.PostCell> cells;
    private final ImageLoader2 imageLoader;
    /**
     * The field is package-visible and mutable, and getView reads it each time a row is bound.
     */
    boolean richMode = true;

    PostCellAdapter(Context context, List<NotesPost.PostCell> cells, ImageLoader2 imageLoader) {
        this.context = context;
        this.cells = cells;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The two types, 0 and 1, match the values getItemViewType returns for real rows, and both
        // use the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= cells.size()) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        // A row starts a post when it is the first row or its pid differs from the row before. For
        // example, pids a, a, b give types 1, 0, 1. TextUtils.equals treats two null pids as
        // equal.
        return position == 0 || !TextUtils.equals(cells.get(position - 1).pid,
                cells.get(position).pid) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_cell, parent, false);
        }
        NotesPost.PostCell cell = cells.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.content);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        boolean picture = "image".equals(cell.type);
        // Visibility is set on every bind because convertView may be a recycled row from the other
        // kind of cell.
        text.setVisibility(picture ? View.GONE : View.VISIBLE);
        text.setText(cell.content);
        image.setVisibility(picture && richMode ? View.VISIBLE : View.GONE);
        if (picture && richMode) {
            int padding = (int) context.getResources().getDimension(
                    R.dimen.common_list_image_padding);
            imageLoader.load(new ImageRequest("asset:" + DataLoader.attachPath(cell.picUrl),
                    AppLauncher.getContentWidth(context, padding),
                    (int) context.getResources().getDimension(R.dimen.common_list_image_height),
                    ImageScaleType.NORMAL), image, -1, -1);
        }
        return convertView;
    }
}
