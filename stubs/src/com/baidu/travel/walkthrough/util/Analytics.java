package com.baidu.travel.walkthrough.util;

import android.content.Context;

/**
 * Stand-in for the outside mobile analytics service the app reports to. It sends nothing: the
 * channel, the app key, page starts and ends and events go to the log.
 */
public class Analytics {
    private static final String TAG = Logger.makeTag("Analytics");

    public static void init(String channel) {
        Logger.logDebug(TAG, "channel " + channel);
    }

    public static void setAppKey(String appKey) {
        Logger.logDebug(TAG, "app key " + appKey);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        Logger.logDebug(TAG, "event " + eventId + ": " + label);
    }

    public static void onResume(Context context) {
        Logger.logDebug(TAG, "page start " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Logger.logDebug(TAG, "page end " + context.getClass().getSimpleName());
    }
}
