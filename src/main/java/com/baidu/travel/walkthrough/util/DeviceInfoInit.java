package com.baidu.travel.walkthrough.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * Who this device is to the app's server: the device id and the user id that a push bind gave.
 * The user id is kept across starts.
 */
public class DeviceInfoInit {
    private static final String PREFS = "device_info";
    private static final String KEY_USER_ID = "user_id";

    private static Context context;
    private static String deviceId;
    private static String userId;

    /**
     * Must run before any other method here: it sets the context that clearUserId writes through
     * and loads the stored user id, which is null when none was stored.
     */
    public static void init(Context appContext) {
        context = appContext;
        deviceId = Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        userId = prefs(appContext).getString(KEY_USER_ID, null);
    }

    public static void setUserId(Context ctx, String id) {
        userId = id;
        // commit writes at once, so the id is on disk when this returns and the next start reads
        // it back.
        prefs(ctx).edit().putString(KEY_USER_ID, id).commit();
    }

    public static void clearUserId() {
        userId = null;
        prefs(context).edit().remove(KEY_USER_ID).commit();
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getUserId() {
        return userId;
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
