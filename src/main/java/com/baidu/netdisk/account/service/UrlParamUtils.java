/*
 * Extracts one query-parameter value from a URL string, returning "" rather than null whenever the
 * URL, key or value is empty or missing; the constants are the "from" key and the reminder values
 * compared against it.
 */
package com.baidu.netdisk.account.service;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {
    public static final String FROM_KEY = "from";
    public static final String REMINDER_PUSH0 = "reminderpush0";
    public static final String REMINDER_PUSH1 = "reminderpush1";
    public static final String REMINDER_PUSH2 = "reminderpush2";
    public static final String YREMINDER_PUSH0 = "yreminderpush0";
    public static final String YREMINDER_PUSH1 = "yreminderpush1";
    public static final String YREMINDER_PUSH2 = "yreminderpush2";

    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        // Only the text between the first and second "?" is searched; for "a?from=x?y" that is
        // "from=x".
        String[] urlParts = url.split("[?]");
        if (urlParts.length < 2) {
            return "";
        }
        if (TextUtils.isEmpty(urlParts[1])) {
            return "";
        }
        String[] params = urlParts[1].split("&");
        if (params.length < 1) {
            return "";
        }
        Map<String, String> paramMap = new HashMap<>();
        for (String param : params) {
            // Pairs without exactly one "=" are dropped: "from=" splits into one element and
            // "a=b=c" into three. Values are not URL-decoded, and a repeated key keeps its last
            // value.
            String[] pairs = param.split("=");
            if (pairs.length == 2) {
                paramMap.put(pairs[0], pairs[1]);
            }
        }
        String result = paramMap.get(key);
        return TextUtils.isEmpty(result) ? "" : result;
    }
}
