/*
 * Any message, whatever its content, clears the activity's pending-quit flag and drops its quit
 * toast reference.
 */
package com.baidu.travel.walkthrough.ui;

import android.os.Handler;
import android.os.Message;

class CountryHandler extends Handler {
    final CountryActivity activity;

    CountryHandler(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        this.activity.quitPending = false;
        this.activity.quitToast = null;
    }
}
