/*
 * Starts the app launch timer, opens the country screen with the main page named in the Index.txt
 * asset, and then finishes itself so it does not remain on the back stack. Analytics is told of
 * each pause and resume.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Bundle;

import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.IndexModel;
import com.baidu.travel.walkthrough.util.Analytics;
import com.baidu.travel.walkthrough.util.LaunchTimer;

public class SplashActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchTimer.startTimer("app");
        CountryActivity.start(this, DataLoader.loadModelOfClass("Index.txt", getAssets(), IndexModel.class).MainPage);
        finish();
    }

    @Override
    protected void onPause() {
        // Analytics is notified before the superclass call in both pause and resume.
        Analytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Analytics.onResume(this);
        super.onResume();
    }
}
