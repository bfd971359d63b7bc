package com.baidu.travel.walkthrough.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Starts other apps and the browser, and measures the screen.
 */
public class AppLauncher {

    public static void openUrl(String url, Context context) {
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Starts the app with the given package, or opens its store page when it is not installed.
     */
    public static void launch(String app, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app);
        if (intent != null) {
            start(context, intent);
        } else {
            // Without a store app this fails inside start and is only logged.
            openUrl("market://details?id=" + app, context);
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When nothing handles the intent, the failure is logged, not thrown to the caller.
            Logger.logWarning(Logger.tagFor(AppLauncher.class), "nothing opens " + intent);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen width less the padding on both sides.
     */
    public static int getContentWidth(Context context, int padding) {
        // Padding is in pixels: a screen 720 wide with padding 16 gives 688.
        return getScreenWidth(context) - 2 * padding;
    }
}
