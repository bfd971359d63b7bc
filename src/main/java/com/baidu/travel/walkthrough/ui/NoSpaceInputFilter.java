package com.baidu.travel.walkthrough.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Strips every space from typed or pasted text; the activity reference is not used in filter.
 */
class NoSpaceInputFilter implements InputFilter {
    final FeedbackActivity activity;
    NoSpaceInputFilter(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // Only the range from start to end is new; null keeps it as given, spans and all, when it
        // holds no space.
        String kept = source.subSequence(start, end).toString().replace(" ", "");
        return kept.length() == end - start ? null : kept;
    }
}
