/*
 * Turns JSON asset streams into model objects with Gson, and pulls a file's TypeName value out
 * with a regex instead of parsing the whole document.
 */
package com.baidu.travel.walkthrough.io;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.baidu.travel.walkthrough.util.Logger;
import com.baidu.travel.walkthrough.util.StreamUtils;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonDataParser {
    private static final String TAG = Logger.tagFor(JsonDataParser.class);

    /**
     * This returns null when the stream reads as empty or when parsing throws
     * JsonSyntaxException. Other exceptions propagate to the caller.
     */
    public static <T> T parseStream(InputStream is, Class<T> tClass) {
        T model = null;

        // 第一步从文件获取json
        String json = StreamUtils.readStream(is);
        if (TextUtils.isEmpty(json)) {
            Logger.logWarning(TAG, "read json error");
            return model;
        }

        // 第二步把json拆解为model
        try {
            model = parseString(json, tClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return model;
    }

    public static <T> T parseString(String json, Class<T> tClass) {
        Gson parser = new Gson();
        // Gson throws JsonSyntaxException on malformed input; parseStream catches it, but direct
        // callers of parseString receive it.
        T model = parser.fromJson(json, tClass);
        return model;
    }

    /**
     * Reads lines until one matches LINE_PATTERN, then applies the pattern again to capture the
     * quoted value; a line "TypeName": "hotel", yields hotel. The key and value must be on the
     * same line, the value cannot contain a double quote, and the result is null when no line
     * matches.
     */
    public static String extractTypeName(InputStream is) {
        final String LINE_PATTERN = "\"TypeName\"\\s*:\\s*\"([^\"]+)\"";
        String firstMatchingLine = StreamUtils.readFirstMatchingLine(is, LINE_PATTERN);
        if (!TextUtils.isEmpty(firstMatchingLine)) {
            Pattern pattern = Pattern.compile(LINE_PATTERN);
            Matcher matcher = pattern.matcher(firstMatchingLine);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }
}
