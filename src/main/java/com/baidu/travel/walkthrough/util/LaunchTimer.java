package com.baidu.travel.walkthrough.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug timing of screen starts: the time from startTimer to the first logTimerCost of a key.
 */
public class LaunchTimer {
    private static final String TAG = Logger.tagFor(LaunchTimer.class);
    private static final Map<String, Long> starts = new HashMap<String, Long>();

    public static void startTimer(String key) {
        // A second start of the same key replaces the first, so only the last start counts.
        starts.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Logs the time since the key's start and forgets the key; without a start it does nothing.
     */
    public static void logTimerCost(String key) {
        Long start = starts.remove(key);
        if (start != null) {
            // elapsedRealtime is not changed by setting the clock, so the cost stays correct
            // across such a change.
            Logger.logDebug(TAG, key + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
