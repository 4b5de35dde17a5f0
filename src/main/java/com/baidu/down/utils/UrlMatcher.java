/*
 * Decides by full-string regex match whether a URL is a download URL or a CDN URL, using the
 * patterns given to setPatterns, or DEFAULT_PATTERN when none is set.
 */
package com.baidu.down.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Url地址的正则匹配
 */
public final class UrlMatcher {
    /* 默认下载地址正则表达式 */
    public static final String DEFAULT_PATTERN = "^http[s]?:\\/\\/(" +
            ".*(gdown|appdown|app.dcdn)" +
            "\\.vendor\\.example|" +
            ".*mirrorcdn.example)(:\\d+)?(\\/.*|)$";
    public static final String TAG = "d";
    public static final boolean DEBUG = false;
    // 可供开发者设置的url正则表达式
    public static String downloadUrlPattern;
    // 可供开发者设置的第二个url正则表达式
    public static String cdnUrlPattern;

    // UrlMatcher类不能被实例化
    private UrlMatcher() {
    }

    /**
     * 设置下载链接匹配模式
     */
    public static void setPatterns(String pattern, String cdnPattern) {
        downloadUrlPattern = pattern;
        cdnUrlPattern = cdnPattern;
    }

    public static boolean isDownloadUrl(String url) {
        // A null or empty pattern is replaced by the default on first use, and stays so until
        // setPatterns is called again.
        if (TextUtils.isEmpty(downloadUrlPattern)) {
            downloadUrlPattern = DEFAULT_PATTERN;
        }
        return Pattern.matches(downloadUrlPattern, url);
    }

    public static boolean isCdnUrl(String url) {
        if (TextUtils.isEmpty(cdnUrlPattern)) {
            cdnUrlPattern = DEFAULT_PATTERN;
        }
        return Pattern.matches(cdnUrlPattern, url);
    }
}
