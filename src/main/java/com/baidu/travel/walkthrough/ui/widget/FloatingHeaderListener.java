package com.baidu.travel.walkthrough.ui.widget;

import android.view.View;

/**
 * The adapter of a PinnedHeaderListView: it says how many list headers come before its sections,
 * whether a row's section header shows (0 hidden, 1 shown, 2 pushed up by the next section) and
 * fills the header for a row.
 */
public interface FloatingHeaderListener {
    int getHeaderCount();

    /**
     * Must return 0, 1 or 2, with the meanings given above.
     */
    int getHeaderState(int position);

    void updateHeader(View header, int position, int alpha);
}
