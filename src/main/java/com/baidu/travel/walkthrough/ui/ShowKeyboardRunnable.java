/*
 * When run, toggles the soft keyboard through the activity's InputMethodManager, passing no show
 * flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final FeedbackActivity activity;
    ShowKeyboardRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
