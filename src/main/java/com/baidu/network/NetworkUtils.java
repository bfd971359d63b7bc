/*
 * Static helpers for network state and URL schemes: each network check returns false for a null
 * Context, then asks the connectivity system service about the active network; the URL checks are
 * prefix tests.
 */
package com.baidu.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();

        if (activeInfo != null) {
            // Either flag is enough, so a network that is available but not yet connected still
            // counts.
            return activeInfo.isConnected() || activeInfo.isAvailable();
        } else {
            WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A device without Wi-Fi has no Wi-Fi network info at all.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // With no active network, only a switched-on, connected Wi-Fi gives true; the null
            // test comes first so getState is never called on missing info.
            if (wifiInfo == null || !wifiManager.isWifiEnabled() || !wifiInfo.getState().equals(
                    NetworkInfo.State.CONNECTED)) {
                return false;
            }
            return true;
        }
    }
    
    public static boolean isMobileNetwork(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();

        // No active network, or an active Wi-Fi one, gives false.
        return (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isHttpUrl(String url) {
        return null == url ? false : url.startsWith("http://");
    }

    public static boolean isHttpsUrl(String url) {
        return null == url ? false : url.startsWith("https://");
    }
}
