/*
 * Shared names and values for the network layer: timeouts, fixed ids, request parameter keys, the
 * cookie header names, and regexes that pull individual cookie values out of a header string.
 */
package com.baidu.netdisk.network;

import java.util.regex.Pattern;

public class NetworkConstants {

    public static final String NETWORK_TYPE_NAME = "network";
    /**
     * Equal to 60000; READ_TIMEOUT below equals 10000.
     */
    public static final int CONNECT_TIMEOUT = 60 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;

    public static final String PRODUCT_ID = "2576";
    public static final String CHANNEL_ID = "101000";

    public static final String STATUS = "freeisp";
    /**
     * 600 seconds is ten minutes.
     */
    public static final long TTL_SECONDS = 600;
    public static final String APN = "apn_id";
    public static final String QUERY_FREE_ACTION = "queryfree";

    public static final String ACCOUNT_TYPE = "vip";

    public static final String ACCESS_TOKEN_PARAM = "access_token";
    public static final String BAIDUID_PARAM = "BAIDUID";
    public static final String BDUSS_COOKIE = "BDUSS";
    public static final String TIME_PARAM = "time";
    public static final String NETWORK_TYPE_PARAM = "network_type";
    public static final String RAND_PARAM = "rand";

    public static final String COOKIE_HEADER = "Cookie";

    public static final String BAIDUCUID_COOKIE = "BAIDUCUID";
    public static final String BAIDUID_COOKIE = "BAIDUID";

    public static final String STOKEN_COOKIE = "STOKEN";

    public static final String CACATATKN_COOKIE = "CACATATKN";
    public static final String CACATATKN_KEY_NAME = "CACATATKN_KEY";
    /**
     * The lazy group captures everything after "CACATATKN=" up to the first semicolon. For
     * example, "CACATATKN=abc; path=/" gives group(1) "abc". A value at the end of the string with
     * no trailing semicolon does not match, and the pattern is not anchored, so "XCACATATKN=" also
     * matches.
     */
    public static Pattern CACATATKN_PATTERN = Pattern.compile(CACATATKN_COOKIE + "=(.*?);");

    public static final String SBOXTKN_COOKIE = "SBOXTKN";
    public static final String SBOXTKN_KEY_NAME = "SBOXTKN_KEY";
    /**
     * Same rule as CACATATKN_PATTERN, applied to SBOXTKN.
     */
    public static Pattern SBOXTKN_PATTERN = Pattern.compile(SBOXTKN_COOKIE + "=(.*?);");

    public static final String PANPSC_COOKIE = "PANPSC";
    public static final String PANPSC_KEY_NAME = "PANPSC_KEY";
    /**
     * Same rule as CACATATKN_PATTERN, applied to PANPSC.
     */
    public static Pattern PANPSC_PATTERN = Pattern.compile(PANPSC_COOKIE + "=(.*?);");

    public static final String SET_COOKIE = "Set-Cookie";// set cookie

}
