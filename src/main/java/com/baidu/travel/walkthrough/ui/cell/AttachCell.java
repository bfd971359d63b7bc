/*
 * Draws list rows that may carry a tappable attachment link. createView inflates the row and
 * caches its child views in an AttachHolder kept as the view tag. It also sets the title icon once
 * for the cell's page type. bindView reads that holder back, so it must only get views from
 * createView. When the row has an attachment name the link is shown, and tapping it posts a
 * CommonListItemEvent carrying the entry's attachSource and attachID.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.model.CommonListModelWithAttach.CommonListEntryWithAttach;
import com.baidu.travel.walkthrough.ui.events.CommonListItemEvent;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public class AttachCell extends AbstractListCell<CommonListEntryWithAttach> implements OnClickListener {
    /**
     * Fixed at construction; it selects the title icon for every row this cell creates.
     */
    private PageType sceneType;

    public AttachCell(PageType sceneType) {
        this.sceneType = sceneType;
    }

    private void applyIcon(Resources res, TextView title) {
        int resicon = -1;
        // Only SNACK and SPECIALTY get an icon; any other type keeps -1 and the title is left
        // without a drawable.
        switch (sceneType) {
        case SNACK:
        case SPECIALTY:
            resicon = R.drawable.ic_ms;
            break;
        default:
            resicon = -1;
            break;
        }
        if (resicon > 0) {
            Drawable recommondIcon = res
                    .getDrawable(resicon);
            title.setCompoundDrawablesWithIntrinsicBounds(recommondIcon, null,
                    null, null);
        }
    }

    @Override
    public View createView(Resources res, LayoutInflater inflater, ViewGroup parent) {

        // Inflated with a null parent, so the row is not attached here.
        View view = inflater.inflate(R.layout.list_cell_with_attach, null);
        AttachHolder holder = new AttachHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.content = (TextView) view.findViewById(R.id.content);
        holder.outlink = (TextView) view.findViewById(R.id.outlink);
        // The icon depends only on sceneType, not on the item, so it is set once per created view
        // rather than on every bind.
        applyIcon(res, holder.title);
        view.setTag(holder);
        return view;
    }

    @Override
    public View bindView(Resources res, View convertView, CommonListEntryWithAttach item, int position, ImageLoader2 loader) {
        AttachHolder holder = (AttachHolder) convertView.getTag();
        holder.title.setText(item.Title);
        holder.content.setText(item.Desc);
        loadImage(holder.image, item.PicUrl, getImageWidth(res),
                (int) res.getDimension(R.dimen.common_list_image_height),
                loader);

        // An empty or null attachName hides the link, so a recycled row does not show the link of
        // the item it held before.
        if (!TextUtils.isEmpty(item.attachName)) {
            holder.outlink.setVisibility(View.VISIBLE);
            holder.outlink.setText(item.attachName);
            // One AttachCell listens for every row, so the entry is stored on the link view itself
            // and onClick reads it back from there.
            holder.outlink.setTag(item);
            holder.outlink.setOnClickListener(this);
        } else {
            holder.outlink.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isClickable() {
        // Row taps are turned off; only the link inside the row reacts.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the outlink id is handled. A null tag posts nothing.
        switch (v.getId()) {
        case R.id.outlink:
            CommonListEntryWithAttach item = (CommonListEntryWithAttach) v.getTag();
            if(item != null) {
                EventBus.getInstance().post(new CommonListItemEvent(
                        item.attachSource, item.attachID));
            }
            break;
        }
    }
}
