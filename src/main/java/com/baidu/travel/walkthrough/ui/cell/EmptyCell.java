/*
 * Renderer that produces no row: createView and bindView both return null, and everything else is
 * inherited unchanged from AbstractListCell.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;

public class EmptyCell extends AbstractListCell<CommonListEntry> {

    @Override
    public View createView(Resources res, LayoutInflater inflater,
            ViewGroup parent) {
        return null;
    }

    @Override
    public View bindView(Resources res, View convertView, CommonListEntry item,
            int position, ImageLoader2 loader) {
        return null;
    }

}
