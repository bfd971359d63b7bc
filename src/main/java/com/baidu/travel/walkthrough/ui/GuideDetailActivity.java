/*
 * Shows a stream page for one data source, titled with the page name of the type read from that
 * source. On first creation it sets up the title bar with list-style back and no menu, then places
 * a StreamFragment in the container. On recreation it relies on the fragment manager to restore
 * that fragment. Title-bar back goes straight to the default back behaviour. Bus events arrive
 * only between onResume and onPause.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.PageType;
import com.baidu.travel.walkthrough.PageTypeLookup;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.ui.common.StreamFragment;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.baidu.travel.walkthrough.util.Logger;
import com.squareup.otto.Subscribe;

public class GuideDetailActivity extends BaseFragmentActivity {
    private static final String TAG = Logger.tagFor(GuideDetailActivity.class);
    private TitleBarFragment titleBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Logger.logDebug(TAG, "onCreate() : " + getIntent().getStringExtra("data_source"));

        FragmentManager manager = getSupportFragmentManager();
        this.titleBarFragment = ((TitleBarFragment) manager.findFragmentById(R.id.titlebar));
        // On recreation the title bar is not configured again and no new fragment is added.
        if (savedInstanceState != null) {
            return;
        }

        Bundle arguments = getIntent().getExtras();

        if (arguments != null) {
            String dataSource = getIntent().getStringExtra("data_source");
            // the title is the page name of the data source's type
            PageType dataType = DataLoader.readDataType(dataSource, getAssets());
            String title = PageTypeLookup.getPageName(dataType);
            this.titleBarFragment.configure(title, BackBehavior.LIST_BACK, MenuBehavior.NONE, null);
            if (!TextUtils.isEmpty(dataSource)) {
                Fragment fragment = StreamFragment.newInstance(dataSource, dataType);

                if (fragment != null)
                    manager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        }
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
        EventBus.getInstance().register(this);
    }

    @Subscribe
    public void onTitleBarBackSelected(BackEvent event) {
        // Calls the default back behaviour directly, with no back-stack pop first.
        super.onBackPressed();
    }
}
