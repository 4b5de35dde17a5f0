/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL-encodes one query value (UTF-8). */
public final class QueryEncoder {
    private QueryEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
