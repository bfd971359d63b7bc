/*
 * Shows the terms of use under a title bar that has a back button and no menu. The screen listens
 * on the shared event bus only while it is resumed, so a BackEvent from the title bar is handled
 * here only while the screen is in front.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.BackEvent;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.EventBus;
import com.squareup.otto.Subscribe;

/**
 * The terms of use.
 */
public class RulesActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        ((TitleBarFragment) getSupportFragmentManager().findFragmentById(R.id.titlebar))
                .configure(getString(R.string.more_rules), BackBehavior.LIST_BACK,
                        MenuBehavior.NONE, null);
    }

    @Override
    protected void onPause() {
        Analytics.onPause(this);
        super.onPause();
        // Unregistering here balances the registration in onResume.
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
        // A back tap in the title bar acts like the device back key.
        onBackPressed();
    }
}
