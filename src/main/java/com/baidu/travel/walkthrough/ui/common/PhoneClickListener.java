package com.baidu.travel.walkthrough.ui.common;

import android.view.View;
import android.widget.TextView;

/**
 * A tap on a phone cell offers the numbers in its text.
 */
class PhoneClickListener implements View.OnClickListener {
    final StreamFragment owner;
    final TextView textView;

    PhoneClickListener(StreamFragment owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The view is passed rather than its text, so the text current at the tap is used.
        owner.postPhoneNumbers(textView);
    }
}
