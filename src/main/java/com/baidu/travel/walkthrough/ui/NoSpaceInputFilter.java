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
        // Returning the whole source rather than the range from start to end assumes the filter is
        // given all of the new text.
        return source.toString().replace(" ", "");
    }
}
