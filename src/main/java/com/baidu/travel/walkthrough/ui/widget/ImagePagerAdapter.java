package com.baidu.travel.walkthrough.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView.ScaleType;

/**
 * One ImageFragment per page. A looping adapter repeats the pictures many times over, an even
 * number of rounds, so that its middle page shows the first picture.
 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private static final int LOOP_ROUNDS = 1000;

    private final Object[] images;
    private final int imageWidth;
    private final int imageHeight;
    private final ScaleType scaleType;
    private final boolean loop;

    ImagePagerAdapter(FragmentManager fm, Object[] images, int imageWidth, int imageHeight,
            ScaleType scaleType, boolean loop) {
        super(fm);
        this.images = images;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.scaleType = scaleType;
        this.loop = loop;
    }

    @Override
    public int getCount() {
        // Null or empty pictures give 0 pages, so getItem is not reached.
        int count = images == null ? 0 : images.length;
        // For example, 3 pictures give 3000 pages. The middle page is 1500, and 1500 % 3 = 0 shows
        // the first picture.
        return loop ? count * LOOP_ROUNDS : count;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 1501 maps to picture 1501 % 3 = 1.
        return ImageFragment.newInstance(images[position % images.length], imageWidth,
                imageHeight, scaleType);
    }
}
