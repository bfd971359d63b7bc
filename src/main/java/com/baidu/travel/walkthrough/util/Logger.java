package com.baidu.travel.walkthrough.util;

import android.util.Log;

import com.baidu.travel.walkthrough.AppConfig;

/**
 * Log with a tag per class; debug lines are written only in AppConfig.debugMode.
 */
public class Logger {

    public static String tagFor(Class<?> cls) {
        return makeTag(cls.getSimpleName());
    }

    public static String makeTag(String name) {
        // Example: LaunchTimer gets the tag Guide.LaunchTimer.
        return "Guide." + name;
    }

    public static void logDebug(String tag, String msg) {
        if (AppConfig.debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        // Warnings are written whatever AppConfig.debugMode is.
        Log.w(tag, msg);
    }
}
