/*
 * Stand-in for the feedback (UFO) SDK's string table: the texts of its feedback dialog by key.
 */
package com.baidu.ufosdk.util;

import java.util.HashMap;
import java.util.Map;

public final class TextUtil {
    private static final Map<String, String> TEXTS = new HashMap<String, String>();

    static {
        TEXTS.put("36", "Cancel");
        TEXTS.put("37", "Submit");
        TEXTS.put("38", "Feedback");
        TEXTS.put("39", "Tell us what went wrong");
        TEXTS.put("41", "Describe the problem (up to 200 characters)");
    }

    private TextUtil() {
    }

    public static String getString(String key) {
        String text = TEXTS.get(key);
        return text == null ? "" : text;
    }
}
