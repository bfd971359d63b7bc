package com.baidu.travel.walkthrough.util;

/**
 * Told when the selected step of a route changes.
 */
public interface IndexCallback {
    /**
     * The index is that of the newly selected step, never the same one as before.
     */
    void onIndexChanged(int index);
}
