/*
 * On click, hides the activity's no-image tips layout and stores false under the same
 * "detail_first_tips" key in the default shared preferences, committed synchronously.
 */
package com.baidu.travel.walkthrough.ui;

import android.preference.PreferenceManager;
import android.view.View;

class SecondTipCloseListener implements View.OnClickListener {

    final DetailActivity activity;

    SecondTipCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.tipsNoImageLayout.setVisibility(View.GONE);
        PreferenceManager.getDefaultSharedPreferences(this.activity)
            .edit().putBoolean("detail_first_tips", false).commit();
    }
}
