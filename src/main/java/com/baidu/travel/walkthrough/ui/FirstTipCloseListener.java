/*
 * On click, hides the activity's tips layout and stores false under "detail_first_tips" in the
 * default shared preferences, written synchronously with commit.
 */
package com.baidu.travel.walkthrough.ui;

import android.preference.PreferenceManager;
import android.view.View;

class FirstTipCloseListener implements View.OnClickListener {
    final DetailActivity activity;

    FirstTipCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.tipsLayout.setVisibility(View.GONE);
        PreferenceManager.getDefaultSharedPreferences(this.activity)
        .edit()
        .putBoolean("detail_first_tips", false).commit();
    }
}
