package com.baidu.travel.walkthrough.util;

import android.text.TextUtils;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /**
     * The parts joined by the separator; "" for null.
     */
    public static String join(String[] parts, String separator) {
        return parts == null ? "" : TextUtils.join(separator, parts);
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; null and "" are not.
        return a == null ? b == null : a.equals(b);
    }

    public static int hashOf(String s) {
        // 0 for null keeps the hash in line with isEqual.
        return s == null ? 0 : s.hashCode();
    }
}
