/*
 * ViewPager that shows an array of images through an ImagePagerAdapter built in setImages, with a
 * target image size read from XML attributes or taken from the screen size. setImages must be
 * called before showNextPage, which reads the adapter. In loop mode the pager starts in the middle
 * of the adapter, and getCurrentItem reduces the adapter position modulo the image count.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView.ScaleType;

import com.baidu.travel.walkthrough.res.Styleable;

public class ImagePager extends ViewPager {
    
    private int pageCount;
    private int imageWidth;
    private int imageHeight;
    private ScaleType scaleType;
    private boolean loop;
    private ImagePagerAdapter adapter;

    public ImagePager(Context context) {
        this(context, null);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ImagePager);
            imageWidth = (int) ta.getDimension(0, 0);
            imageHeight = (int) ta.getDimension(1, 0);
            loop = ta.getBoolean(2, false);
            ta.recycle();
        }
        // An explicit size in XML switches to CENTER_CROP; otherwise scaleType stays null unless
        // setScaleType is called before setImages.
        if (imageWidth != 0 || imageHeight != 0) {
            scaleType = ScaleType.CENTER_CROP;
        }
        if (imageWidth == 0) {
            imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (imageHeight == 0) {
            imageHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    private void initPager() {
        setPageMargin(160);
        if (loop) {
            // For example, an adapter count of 1000 starts at item 500, which leaves room to swipe
            // in both directions.
            int offset = (adapter.getCount() / 2);
            setCurrentItem(offset);
        }
        setOffscreenPageLimit(2);
    }

    public void showNextPage() {
        int position = super.getCurrentItem();
        if (position < adapter.getCount() - 1) {
            setCurrentItem(++position, true);
        }
    }

    public void setImages(Fragment hostFragment, Object[] images) {
        // One image or none turns looping off, while a null array keeps the current loop setting.
        if (images != null && images.length < 2) {
            loop = false;
        }
        adapter = new ImagePagerAdapter(hostFragment.getChildFragmentManager(), images, imageWidth, imageHeight, scaleType, loop);
        setAdapter(adapter);
        this.pageCount = images == null ? 0 : images.length;
        initPager();
    }
    
    @Override
    public int getCurrentItem() {
        // With 3 images and adapter position 7 this reports 1; with no images it reports 0.
        return this.pageCount == 0 ? 0 : super.getCurrentItem() % this.pageCount;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }
}
