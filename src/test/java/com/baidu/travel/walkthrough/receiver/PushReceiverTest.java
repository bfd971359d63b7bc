/*
 * Sends push service broadcasts to the app and checks what its receiver makes of them. A MESSAGE
 * intent carries its payload as UTF-8 bytes and must become a notification. A RECEIVE intent with
 * a method extra must bind or unbind the device's user id. push idles the main looper after each
 * broadcast so the receiver has run before any assertion. The DeviceInfoInit.init calls check that
 * a bound or cleared id also holds after initialization runs again.
 */
package com.baidu.travel.walkthrough.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.travel.walkthrough.AppTestBase;
import com.baidu.travel.walkthrough.ui.SplashActivity;
import com.baidu.travel.walkthrough.util.DeviceInfoInit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

public class PushReceiverTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String action, String extra, String json, String method) {
        // The action is the push service's prefix followed by MESSAGE or RECEIVE; setPackage
        // limits the broadcast to this app's receivers.
        Intent intent = new Intent("com.baidu.android.pushservice.action." + action)
                .setPackage(app.getPackageName())
                .putExtra(extra, json.getBytes(StandardCharsets.UTF_8))
                .putExtra("method", method);
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void messageWithUrlPostsANotificationThatOpensIt() {
        push("MESSAGE", "message", "{\"aps\":{\"alert\":\"啤酒节开幕\"},"
                + "\"ext\":{\"type\":\"1\",\"url\":\"http://travel-guide.example/oktoberfest\"}}",
                null);
        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with a url is posted under a different notification id from one without, so
        // each test reads its own id.
        Notification notification = shadowOf(manager).getNotification(39321);
        assertEquals("啤酒节开幕", shadowOf(notification).getContentText());
        // The saved intent behind the PendingIntent is what a tap would start: a VIEW of the
        // pushed url.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://travel-guide.example/oktoberfest", opened.getDataString());
    }

    @Test
    public void messageWithoutUrlPostsANotificationThatOpensTheApp() {
        push("MESSAGE", "message", "{\"aps\":{\"alert\":\"新版本上线\"},\"ext\":{}}", null);
        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(39320);
        assertEquals("新版本上线", shadowOf(notification).getContentText());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // Without ext.url, a tap opens the splash screen with ACTION_MAIN.
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bindStoresTheUserIdAndUnbindClearsIt() {
        push("RECEIVE", "content",
                "{\"response_params\":{\"appid\":\"1\",\"user_id\":\"u-42\",\"channel_id\":\"7\"}}",
                "method_bind");
        // On method_bind, the user id is taken from response_params in the content JSON.
        assertEquals("u-42", DeviceInfoInit.getUserId());
        DeviceInfoInit.init(app);
        assertEquals("u-42", DeviceInfoInit.getUserId());

        // Unbinding reads no payload; an empty object is enough to clear the id.
        push("RECEIVE", "content", "{}", "method_unbind");
        assertNull(DeviceInfoInit.getUserId());
        DeviceInfoInit.init(app);
        assertNull(DeviceInfoInit.getUserId());
    }
}
