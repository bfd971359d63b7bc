package com.baidu.travel.walkthrough.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.travel.walkthrough.germany.R;

/**
 * The feedback address as a link: a tap opens a mail app to write to it.
 */
class FeedbackEmailSpan extends ClickableSpan {
    private final Context context;

    FeedbackEmailSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_SENDTO with a mailto: URI reaches only apps that handle mail, already addressed
        // to the feedback address.
        context.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.about_feedback_email))));
    }
}
