/*
 * Renders CommonListEntry items in a list and gives subclasses shared helpers. onPositionChanged
 * stores the width that getImageWidth later reduces by the image padding on both sides. loadImage
 * either hides an image view or starts an asset load into it. The list lifecycle hooks do nothing
 * here and are for subclasses to override.
 */
package com.baidu.travel.walkthrough.ui.cell;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.AbsBaseListModel;
import com.baidu.travel.walkthrough.io.model.CommonListEntry;
import com.baidu.travel.walkthrough.util.image.ImageLoader2;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;

public abstract class AbstractListCell<T extends CommonListEntry> implements CellRenderer<T> {
    /**
     * Stays 0 until onPositionChanged runs, so getImageWidth called earlier gives a negative
     * result.
     */
    protected int width;
    
    @Override
    public final void onPositionChanged(int newWidth) {
        this.width = newWidth;
    }

    public final int getImageWidth(Resources res) {
        // Padding is taken off twice, once per side, and the cast truncates: width 720 with 16.5
        // padding gives 720 - 33 = 687.
        return (int) (this.width - 2 * res.getDimension(R.dimen.common_list_image_padding));
    }
    
    public void onListAttached(Context context, ListView list) {}

    public void onBindList(Context context, ListView list, AbsBaseListModel<T> model) {}

    public final void loadImage(ImageView image, String imageUrl, int width, int height, ImageLoader2 loader) {
        // Covers both null and "" URLs. VISIBLE is set again in the other branch because a
        // recycled view may still be GONE from an earlier row.
        if (TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // The request path is the URL resolved by DataLoader.attachPath with an "asset:"
            // prefix.
            loader.load(new ImageRequest("asset:"
                    + DataLoader.attachPath(imageUrl), width, height,
                    ImageScaleType.NORMAL), image, -1, -1);
        }
    }

    /**
     * Subclasses return false when only an inner view, not the whole row, should react to taps.
     */
    public boolean isClickable() {
        return true;
    }

    public void onListScrolled(Context context, ListView listView) {
    }

    public void onListReset(Context context, ListView listView) {
    }
    
    public void onListDetached(Context context, ListView listView) {
    }

}
