/*
 * Adds a network-type query parameter to http(s) play urls. The separator depends on whether the
 * url already has a query.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.content.Context;
import android.text.TextUtils;

public class PlayUrlUtil {

    public static final String QUERY_START = "?";
    public static final String QUERY_SEPARATOR = "&";
    public static final String PARAM_DT = "dt=";
    public static final String PARAM_PE = "pe=";
    public static final String PARAM_NT = "nt=";
    public static final String FLAG_ON = "1";


    // Appends the network type parameter "nt=4" to http(s) urls.
    public static String appendNetworkType(String url, Context context) {
        // A null context returns the input unchanged, as does a null, empty or non-http url.
        if (context == null) {
            return url;
        }
        if (!TextUtils.isEmpty(url) && isHttpUrl(url)) {
            // A url with no "?" gains "?nt=4", and a url that already has a query gains "&nt=4".
            if (url.indexOf(QUERY_START) == -1) {
                url = url + QUERY_START + PARAM_NT + 4;
            } else {
                url = url + QUERY_SEPARATOR + PARAM_NT + 4;
            }
        }
        return url;
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }
}
