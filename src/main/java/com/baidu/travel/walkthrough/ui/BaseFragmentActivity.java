package com.baidu.travel.walkthrough.ui;

import android.support.v4.app.FragmentActivity;

import com.baidu.travel.walkthrough.util.image.ImageLoader2;

/**
 * Base of every screen: it owns the screen's picture loader, cleared when the screen goes.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private ImageLoader2 imageLoader;

    public ImageLoader2 getImageLoader() {
        // Created on first use, so a screen that shows no pictures never builds one.
        if (imageLoader == null) {
            imageLoader = new ImageLoader2(this);
        }
        return imageLoader;
    }

    @Override
    protected void onDestroy() {
        if (imageLoader != null) {
            // Cleared before super.onDestroy, while the screen still exists.
            imageLoader.clear();
        }
        super.onDestroy();
    }
}
