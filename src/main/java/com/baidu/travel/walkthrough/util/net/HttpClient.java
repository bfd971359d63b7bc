/*
 * Sends GET and POST requests through HttpURLConnection and returns the response body as a string.
 * initCommonParams gathers app, device and user identifiers from other classes and swaps them in
 * as a new map. get appends that map as a query string, and post sends it together with the
 * caller's form fields. Both throw IOException on any status other than 200 or on an unreadable
 * body. initHttpCache installs the platform response cache.
 */
package com.baidu.travel.walkthrough.util.net;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.preference.PreferenceManager;

import com.baidu.travel.walkthrough.WalkThroughApp;
import com.baidu.travel.walkthrough.util.DeviceInfo;
import com.baidu.travel.walkthrough.util.DeviceInfoInit;
import com.baidu.travel.walkthrough.util.Logger;
import com.baidu.travel.walkthrough.util.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP to the app's server. Every request carries the common parameters: on a GET in the query,
 * on a POST in the form body.
 */
public class HttpClient {
    private static final String TAG = Logger.tagFor(HttpClient.class);
    public static final String KEY_VISITOR_UID = "visitor_uid";

    /**
     * Only ever replaced as a whole, and volatile, so a request thread sees either the old map or
     * the complete new one; before the first init it is empty and no common parameters are sent.
     */
    private static volatile Map<String, String> commonParams = new LinkedHashMap<String, String>();

    public static void initHttpCache(Context context) {
        try {
            // Creates a cache of at most ten megabytes in an http folder under the app's cache
            // directory; once installed, HttpURLConnection uses it.
            HttpResponseCache.install(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024);
        } catch (IOException e) {
            // A failed install is only logged; requests still work without the cache.
            Logger.logWarning(TAG, "no http cache: " + e);
        }
    }

    /**
     * Collects the parameters again; values not known yet (device, push or visitor id) are left
     * out.
     */
    public static void initCommonParams(Context context) {
        // LinkedHashMap keeps this insertion order in the encoded string.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("ver", DeviceInfo.getAppVersionName(context));
        params.put("channel", WalkThroughApp.getChannel());
        params.put("os", "android");
        params.put("osver", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("cuid", DeviceInfoInit.getDeviceId());
        params.put("push_uid", DeviceInfoInit.getUserId());
        params.put("uid", PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_VISITOR_UID, null));
        // Removes every entry whose value is null, such as a push id before a bind, because
        // URLEncoder.encode would throw on a null value.
        params.values().removeAll(Collections.singleton(null));
        commonParams = params;
    }

    public static String get(String url) throws IOException {
        String query = encode(commonParams);
        // For example, a/b?x=1 with query ver=2 gives a/b?x=1&ver=2, a/b gives a/b?ver=2, and an
        // empty query leaves the URL unchanged.
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        return read(open(full));
    }

    public static String post(String url, Map<String, String> form) throws IOException {
        // The form fields are put after the common parameters, so a form field with the same name
        // overrides it.
        Map<String, String> fields = new LinkedHashMap<String, String>(commonParams);
        fields.putAll(form);
        HttpURLConnection connection = open(url);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(encode(fields).getBytes(StandardCharsets.UTF_8));
        // The body is written in full before read asks for the response code.
        out.close();
        return read(connection);
    }

    /** A connection to the URL with the time-outs set, before it connects. */
    public static HttpURLConnection open(String url) throws IOException {
        // openConnection does not connect yet, so a caller can still set the method and headers.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits ten seconds to connect and twenty seconds for data.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // Any status other than 200 fails, even 201 or 204, and the code goes into the message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        String body = StreamUtils.readStream(connection.getInputStream());
        // readStream returns null on a read error; here that becomes an exception.
        if (body == null) {
            throw new IOException("no body");
        }
        return body;
    }

    private static String encode(Map<String, String> fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are form-encoded as UTF-8, so a space becomes + and an & becomes
            // %26.
            sb.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
