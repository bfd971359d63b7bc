/*
 * Turns the "message_content" extra of the incoming broadcast into a notification with sound that
 * clears itself when tapped. Tapping it starts SplashActivity in this package with the same MAIN
 * action and LAUNCHER category the home screen uses.
 */
package com.baidu.travel.walkthrough.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.ui.SplashActivity;

public class LaunchAppMessageReceiver extends BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("LaunchAppMessageReceiver.onReceive()");
        
        Intent newIntent = new Intent();
        // An explicit component plus MAIN and LAUNCHER makes the tap start the app as a normal
        // launch would.
        newIntent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
        newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        newIntent.setAction(Intent.ACTION_MAIN);
        
        String message = intent.getStringExtra("message_content");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(R.drawable.icon_message)
        .setContentTitle(context.getString(R.string.app_name))
        .setTicker(message)
        .setContentText(message)
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_SOUND)
        .setContentIntent(PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This id differs from the one used for URL push notifications, so each kind replaces only
        // its own earlier notification.
        manager.notify(39320, builder.build());
    }

}
