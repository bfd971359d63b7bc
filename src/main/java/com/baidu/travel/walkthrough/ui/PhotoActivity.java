/*
 * Shows one picture from the app's assets under a title. launch passes the title and the picture
 * path as extras. onCreate configures the title bar fragment and loads the picture. While resumed,
 * the activity listens on the EventBus, so a BackEvent finishes it.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.util.AppLauncher;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.image.ImageRequest;
import com.baidu.travel.walkthrough.util.image.ImageScaleType;
import com.squareup.otto.Subscribe;

/**
 * One shipped picture under a title, to be zoomed with two fingers.
 */
public class PhotoActivity extends BaseFragmentActivity {

    public static void launch(Context context, String title, String picPath) {
        context.startActivity(new Intent(context, PhotoActivity.class)
                .putExtra("title", title).putExtra("pic_path", picPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ((TitleBarFragment) getSupportFragmentManager().findFragmentById(R.id.titlebar))
                .configure(getIntent().getStringExtra("title"), BackBehavior.LIST_BACK,
                        MenuBehavior.NONE, null);
        // The decode size is twice the screen in each direction, so a 1080 by 1920 screen asks for
        // 2160 by 3840, leaving detail for zooming in.
        getImageLoader().load(new ImageRequest(
                "asset:" + DataLoader.attachPath(getIntent().getStringExtra("pic_path")),
                AppLauncher.getScreenWidth(this) * 2, AppLauncher.getScreenHeight(this) * 2,
                ImageScaleType.NORMAL), (ImageView) findViewById(R.id.image), -1, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity unregisters in onPause and registers in onResume, so back events reach it
        // only while it is in the foreground. The two calls must stay paired.
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {
        finish();
    }
}
