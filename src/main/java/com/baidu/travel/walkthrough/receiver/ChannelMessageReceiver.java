/*
 * Handles broadcasts from the Baidu push service. Bind and unbind results on the RECEIVE action
 * store or clear the push user id through DeviceInfoInit. MESSAGE payloads are decoded as UTF-8
 * JSON into a PushMessage. A payload with alert text becomes a notification. With a URL, tapping
 * the notification opens that URL. Without one, the text goes to an ordered broadcast limited to
 * this app's package, which LaunchAppMessageReceiver is built to turn into a notification.
 */
package com.baidu.travel.walkthrough.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.util.DeviceInfoInit;
import com.baidu.travel.walkthrough.util.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMessageReceiver extends BroadcastReceiver {

    public static final String TAG = Logger.makeTag("pushservice");
    
    /**
     * Returns null only when building or reading the JSON throws. A missing "aps" or "ext" object
     * just leaves those fields unassigned. For example, {"aps":{"alert":"Hi"}} gives content "Hi"
     * and never sets type or url.
     */
    private static PushMessage parseMessage(String messageStr) {
        PushMessage result = null;
        try {
            JSONObject message = new JSONObject(messageStr);
            JSONObject aps = message.optJSONObject("aps");
            JSONObject ext = message.optJSONObject("ext");
            
            result = new PushMessage();
            if (aps != null) {
                result.content = aps.optString("alert");
            }
            if (ext != null) {
                result.type = ext.optString("type");
                result.url = ext.optString("url");
            }
            
            Logger.logDebug(TAG,"type: " + result.type + ",content:" + result.content + ", ext:" + result.url);
		} catch (Exception e) {
			Logger.logWarning(TAG, "wrong message format");
			result = null;
		}
        return result;
    }
    
    /**
     * The caller guarantees non-empty content. The URL decides whether this notification is built
     * here or handed off to another receiver.
     */
    private static void showNotification(Context context, PushMessage message) {
        if (!TextUtils.isEmpty(message.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(message.url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the system to choose the activity from
            // the URI and BROWSABLE category alone.
            intent.setComponent(null);
            intent.setSelector(null);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.icon_message)
            .setContentTitle(context.getString(R.string.app_name))
            .setTicker(message.content)
            .setContentText(message.content)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Every URL notification uses the same id, so a new one replaces the last. The
            // launch-app notification uses a different id, so the two kinds never replace each
            // other.
            manager.notify(39321, builder.build());
        } else {
            Intent intent = new Intent("com.baidu.travel.walkthrough.message.action.launchapp").putExtra("message_content", message.content);
            // Limiting the broadcast to this package keeps the message text inside the app.
            intent.setPackage(context.getPackageName());
            context.sendOrderedBroadcast(intent, null);
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(TAG, ">>> Receive intent: \r\n" + intent);

        if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            String method = intent.getStringExtra("method");
            
            // The error code is read from the "error_msg" extra and defaults to 0. Zero is treated
            // as success in the bind check below.
            int errorCode = intent.getIntExtra("error_msg", 0);
            byte [] gzip = intent.getByteArrayExtra("content");
            // The bytes are decoded with the platform default charset, unlike the UTF-8 decoding
            // used for messages.
            String content = new String(gzip);
            Logger.logDebug(TAG, "onMessage: method : " + method);
            Logger.logDebug(TAG, "onMessage: result : " + errorCode);
            Logger.logDebug(TAG, "onMessage: content : " + content);

            try {
                if ("method_bind".equals(method)) {
                    JSONObject jobject = new JSONObject(content);
                    JSONObject response = jobject.optJSONObject("response_params");
                    if (response != null) {
                        Logger.logDebug(TAG, "onMessage: appid : " + response.optString("appid"));
                        Logger.logDebug(TAG, "onMessage: user_id : " + response.optString("user_id"));
                        Logger.logDebug(TAG, "onMessage: channel_id : " + response.optString("channel_id"));
                      
                        // The user id is stored only after a successful bind that returned a
                        // non-empty id. A failed bind leaves the stored id unchanged.
                        if(errorCode == 0 && !TextUtils.isEmpty(response.optString("user_id"))){
                            DeviceInfoInit.setUserId(context,response.optString("user_id"));
                        }
                    }
                } else if ("method_unbind".equals(method)) {
                    DeviceInfoInit.clearUserId();
                }
            } catch (JSONException e) {     
                e.printStackTrace();
            }
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            Logger.logDebug(TAG, "on receive new message");
            
            byte[] msg = null;
            msg = intent.getExtras().getByteArray("message");

            try {
                if(msg != null){
                    String message = new String(msg,"utf-8");
                    Logger.logDebug(TAG, "onMessage: " + message);
                    PushMessage ret = parseMessage(message);
                    // Messages that fail to parse, or that have empty alert text, are dropped
                    // without any notification.
                    if (ret != null && !TextUtils.isEmpty(ret.content)) {
                        showNotification(context, ret);
                    }
                    
                } else {
                    Logger.logWarning(TAG, "onMessage:Null");
                }
            } catch (UnsupportedEncodingException e) {
            	e.printStackTrace();
            }
        } 
    }
}
