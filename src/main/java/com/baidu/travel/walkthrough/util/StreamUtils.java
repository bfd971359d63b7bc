package com.baidu.travel.walkthrough.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Reads UTF-8 text from a stream and closes the stream, also on failure.
 */
public class StreamUtils {

    /**
     * The whole text, or null when the stream cannot be read.
     */
    public static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns 0 only for an empty buffer, so this loop ends at end of stream.
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a character whose bytes fall across two reads whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Null means unreadable; an empty stream gives "".
            return null;
        } finally {
            close(is);
        }
    }

    /**
     * The first line in which the pattern is found, or null when no line has it.
     */
    public static String readFirstMatchingLine(InputStream is, String regex) {
        Pattern pattern = Pattern.compile(regex);
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8));
            // Lines come without their line ending.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // find matches anywhere in the line; the pattern need not cover the whole line.
                if (pattern.matcher(line).find()) {
                    return line;
                }
            }
        } catch (IOException e) {
            // an unreadable stream has no matching line
        } finally {
            close(is);
        }
        return null;
    }

    private static void close(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }
}
