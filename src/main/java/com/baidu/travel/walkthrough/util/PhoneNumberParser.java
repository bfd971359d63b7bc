package com.baidu.travel.walkthrough.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberParser {
    /** Digits, optionally after a +, with spaces, dashes, slashes or brackets between them. */
    private static final Pattern NUMBER = Pattern.compile("\\+?[\\d(][\\d ()/-]*\\d");
    /**
     * Digits are counted after dropping everything else: "030-123 45" has eight.
     */
    private static final int MIN_DIGITS = 6;

    /**
     * The phone numbers in the text in order, never null; runs of fewer than six digits, such as
     * times, dates or postcodes, are no numbers.
     */
    public static String[] parse(String text) {
        List<String> numbers = new ArrayList<String>();
        Matcher matcher = NUMBER.matcher(text);
        while (matcher.find()) {
            String number = matcher.group().trim();
            if (number.replaceAll("\\D", "").length() >= MIN_DIGITS) {
                numbers.add(number);
            }
        }
        return numbers.toArray(new String[0]);
    }
}
