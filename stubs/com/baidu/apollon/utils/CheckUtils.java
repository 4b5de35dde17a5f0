/*
 * Stand-in for the wallet SDK's url helper: a url without its query and fragment, for statistics.
 */
package com.baidu.apollon.utils;

public class CheckUtils {

    public static String stripUrlParams(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
