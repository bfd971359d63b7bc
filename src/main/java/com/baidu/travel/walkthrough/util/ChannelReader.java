package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel that the build names in the manifest's "channel" meta-data.
 */
public class ChannelReader {
    private final Context context;

    private ChannelReader(Context context) {
        this.context = context;
    }

    public static ChannelReader from(Context context) {
        return new ChannelReader(context);
    }

    /**
     * The channel, or "" when the manifest names none.
     */
    public String read() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data. toString also covers numeric
            // values.
            Object channel = info.metaData == null ? null : info.metaData.get("channel");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is treated like a missing channel.
            return "";
        }
    }
}
