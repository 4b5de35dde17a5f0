/*
 * Converts strings to numbers without throwing. Each parseX call passes -1 of the matching type to
 * parseXOrDefault, which returns the valueOf result or the caller's default when a
 * NumberFormatException is raised. The two substring helpers follow the same idea and return null
 * instead of throwing on bad indices.
 */
package com.baidu.netdisk.utils;

import androidx.annotation.NonNull;

public class NumberParser {

    /**
     * Shared fallback for the overloads without a default, so the input "-1" and an unparseable
     * input give the same result.
     */
    private static final short DEF_SHORT = -1;
    private static final int DEF_INT = -1;
    private static final long DEF_LONG= -1L;
    private static final float DEF_FLOAT = -1f;
    private static final double DEF_DOUBLE = -1d;

    //short
    public static short parseShort(String string) {
        return parseShortOrDefault(string, DEF_SHORT);
    }

    /**
     * Out-of-range text also falls back: "40000" exceeds 32767, valueOf throws
     * NumberFormatException, and the default is returned. Only that exception is caught.
     */
    public static short parseShortOrDefault(String string, short defaultValue) {
        try {
            defaultValue = Short.valueOf(string);
        } catch (NumberFormatException e) {
            //Do not need to print exception
        }
        return defaultValue;
    }

    //int
    public static int parseInt(String string) {
        return parseIntOrDefault(string, DEF_INT);
    }

    public static int parseIntOrDefault(String string, int defaultValue) {
        try {
            defaultValue = Integer.valueOf(string);
        } catch (NumberFormatException e) {
            //Do not need to print exception
        }
        return defaultValue;
    }

    //long
    public static long parseLong(String string) {
        return parseLongOrDefault(string, DEF_LONG);
    }

    public static long parseLongOrDefault(String string, long defaultValue) {
        try {
            defaultValue = Long.valueOf(string);
        } catch (NumberFormatException e) {
            //Do not need to print exception
        }
        return defaultValue;
    }

    //float
    public static float parseFloat(String string) {
        return parseFloatOrDefault(string, DEF_FLOAT);
    }

    /**
     * Unlike the integer parsers, Float.valueOf trims whitespace and accepts forms such as "1.5f"
     * and "NaN", so " 12" gives 12.0f where parseInt gives -1.
     */
    public static float parseFloatOrDefault(String string, float defaultValue) {
        try {
            defaultValue = Float.valueOf(string);
        } catch (NumberFormatException e) {
            //Do not need to print exception
        }
        return defaultValue;
    }

    //double
    public static double parseDouble(String string) {
        return parseDoubleOrDefault(string, DEF_DOUBLE);
    }

    public static double parseDoubleOrDefault(String string, double defaultValue) {
        try {
            defaultValue = Double.valueOf(string);
        } catch (NumberFormatException e) {
            //Do not need to print exception
        }
        return defaultValue;
    }

    //String
    public static String substringRange(@NonNull String string, int start, int end) {
        // Valid only for 0 <= start <= end <= length: "abc" with (1, 3) gives "bc", (2, 2) gives
        // "", and (2, 1) gives null.
        if (start >= 0 && start <= end && end <= string.length()) {
            string = string.substring(start, end);
        } else {
            string = null;
        }
        return string;
    }

    public static String substringFrom(@NonNull String string, int start) {
        // A start equal to the length gives ""; a negative start or one past the end gives null.
        if (start >= 0 && start <= string.length()) {
            string = string.substring(start);
        } else {
            string = null;
        }
        return string;
    }

}
