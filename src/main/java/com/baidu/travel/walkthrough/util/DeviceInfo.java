package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class DeviceInfo {

    /**
     * The manifest's versionName, never null: "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest gives none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is treated like a missing name.
            return "";
        }
    }
}
